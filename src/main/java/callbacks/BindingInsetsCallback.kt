/*
 * Pushes the overview screen's toolbar below the status bar whenever window insets arrive.
 */
package callbacks

import android.view.View
import android.view.WindowInsets
import com.vellator.instasave.databinding.FragmentOverviewBinding
import insets.InsetsUtils
import insets.ViewAttributes
import insets.ViewExtras

/** Keeps a screen's toolbar clear of the status bar (kind 6, the overview's). */
class BindingInsetsCallback(private val binding: Any, private val kind: Int) : (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit {
    override fun invoke(view: View, insets: WindowInsets, padding: ViewExtras, margins: ViewAttributes) {
        (binding as FragmentOverviewBinding).toolbar.applyTopInset(padding.top + InsetsUtils.topInset(insets))
    }
}
