/*
 * A single callback class in which caseIndex picks the action. Case 0 launches openLink for a
 * tapped row link, 1 sets the toolbar title, 2 shows or hides the ads view, and 3 puts rows into
 * the list source. Case 4 closes the screen, and any other index opens a link in another app. The
 * fragment builds cases 1 to 5 for its observers, and AdapterFactory builds case 0.
 */
package app.notifications

import adapters.MenuAdapterSource
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import kotlinx.coroutines.launch

class NotificationsClickLambda(val caseIndex: Int, val fragment: NotificationsFragment) : Function1<Any?, Unit> {
    override operator fun invoke(param: Any?) {
        when ( caseIndex ) {
            0 -> {
                val lambdaParam0 = param as String
                val viewModel = fragment.viewModel

                // openLink suspends, so it runs on the view model's scope. It posts the link to
                // openLinkEvent, which comes back here as case 5.
                viewModel.viewModelScope.launch { openLink(viewModel, lambdaParam0) }
            }

            1 -> {
                val lambdaParam0 = param as String
                fragment.binding.b.setTitle(lambdaParam0)
            }

            2 -> {
                val lambdaParam0 = param as Boolean
                // 8 and 0 are View.GONE and View.VISIBLE.
                fragment.binding.b.findViewById<View>(R.id.toolbar_ads).visibility = when ( lambdaParam0) {
                    false -> 8
                    else -> 0
                }
            }

            3 -> {
                val lambdaParam0 = param as List<Any>
                (fragment.adapterDelegate.value as MenuAdapterSource).setItems(lambdaParam0)
            }

            4 -> {
                (fragment.hostActivity!! as BaseViewModelActivity).closeScreen()
            }

            else -> {
                val lambdaParam0 = param as String
                val context = fragment.requireContext()
                // If starting the activity throws, for example because no app handles the URI, a
                // long toast is shown instead.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(lambdaParam0)))
                } catch (e: Throwable) {
                    val string = AppContextHolder.getApp().applicationContext.getString(R.string.notification_link_not_opened)
                    Toast.makeText(
                        AppContextHolder.getApp().applicationContext,
                        string,
                        1
                    ).show()
                    return
                }
            }
        }
    }
}
