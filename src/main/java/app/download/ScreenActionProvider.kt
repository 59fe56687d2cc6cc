/*
 * Builds or performs one profile-screen action, chosen by the kind code fixed at construction, and
 * returns the result as Any. Kind 0 builds a menu adapter source that holds one highlight item
 * config. Kinds 1 to 4 launch or post work on the host's view model and return Unit. Kind 5
 * returns the host itself, kind 6 shows a dialog and returns what DialogUtils.show returns, and
 * any other kind creates a factory view model.
 */
package app.download

import androidx.lifecycle.viewModelScope
import app.bindingitem.ItemConfig
import app.bindingitem.MenuAdapterSource
import app.common.FragmentAction
import app.net.ActionDispatcher
import app.profile.HighlightItemPredicate
import app.profile.HighlightViewBinder
import app.ui.DialogUtils
import com.vellator.instasave.R
import kotlinx.coroutines.launch

internal class ScreenActionProvider(
    private val owner: ProfileFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        val host = owner
        return when (kind) {
            0 -> MenuAdapterSource(
                listOf(
                    ItemConfig(
                        R.layout.item_profile_highlight,
                        R.id.view_type_profile_highlight,
                        HighlightItemPredicate,
                        HighlightViewBinder,
                        null,
                        ActionDispatcher(ProfileCallback(host, 0), 23)
                    ),
                )
            )

            1 -> {
                val viewModel = host.viewModel
                // Kind 1 launches only when a profile is loaded; when the profile is null nothing
                // runs, but Unit is still returned.
                if (viewModel.profile != null) {
                    viewModel.viewModelScope.launch { PrivateAccountCoroutine(viewModel)() }
                }
                Unit
            }

            2 -> {
                val viewModel = host.viewModel
                viewModel.viewModelScope.launch { CancelRequestCoroutine(viewModel)() }
                Unit
            }

            3 -> {
                host.viewModel.retryEvent.post(Unit)
                Unit
            }

            4 -> {
                val viewModel = host.viewModel
                viewModel.viewModelScope.launch { ShareCoroutine(viewModel)() }
                Unit
            }

            5 -> host

            6 -> {
                val action = FragmentAction(host, 13)
                val view = host.requireView()
                DialogUtils.show(view, R.style.TextAppearance_Compat_Notification_Title_Media, true, action)
            }

            else -> FactoryViewModel(host, 0)
        } as Any
    }

}
