package ui

import android.view.View
import factory.ShareIntentFactory
import snackbar.SnackbarWrapper

/** A snackbar over the view showing this content for the duration; the caller shows it. */
fun View.showSnackBar(view: View, duration: Int): SnackbarWrapper = ShareIntentFactory.makeSnackbar(this, view, duration)
