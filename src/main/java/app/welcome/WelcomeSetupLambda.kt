/*
 * Produces the welcome pages and their click actions. Kind 3 builds a MenuAdapterSource of three
 * ItemConfigs whose handlers are further lambdas bound to the same fragment. Taps on the pages
 * therefore become view-model events that the fragment observes.
 */
package app.welcome

import androidx.lifecycle.viewModelScope
import app.bindingadapter.MenuAdapterSource
import app.bindingitem.ItemConfig
import app.delegates.DispatchingLambda
import app.delegates.ListElementFunction
import app.delegates.TypeMatchPredicate
import app.home.ActionHandler
import com.vellator.instasave.R
import kotlinx.coroutines.launch

// kind: 0 and 1 move to the next page, 2 finishes the welcome flow,
// 3 builds the pages adapter, anything else supplies the view-model owner.
class WelcomeSetupLambda(private val host: WelcomeFragment, private val kind: Int) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        // Re-enables swiping, then asks pageEvent for an animated jump to page index 1.
        0 -> {
            val viewModel = host.viewModel
            viewModel.userInputEnabled.post(true)
            viewModel.pageEvent.send(1)
            Unit
        }
        1 -> {
            val viewModel = host.viewModel
            // Jumps to page index 2 and leaves the input flag unchanged.
            viewModel.pageEvent.send(2)
            Unit
        }
        2 -> {
            val viewModel = host.viewModel
            viewModel.viewModelScope.launch {
                // The flag is written before openMainEvent fires, and the fragment answers that
                // event by navigating to MainFragment.
                viewModel.interactor.dataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
                com.bumptech.glide.e_2.g(viewModel.openMainEvent)
            }
            Unit
        }
        3 -> {
            val f0 = WelcomeSetupLambda(host, 0)
            val f1 = WelcomeActionLambda(host, 0)
            val f2 = WelcomeSetupLambda(host, 1)
            val f3 = WelcomeSetupLambda(host, 2)
            // The list order is theme, welcome, check; the welcome config gets two handlers, the
            // theme change and the move to page 2.
            MenuAdapterSource(
                listOf(
                    theme(f0),
                    show(f1, f2),
                    check(f3),
                )
            )
        }
        else -> host
    }
}

/**
 * Theme page, whose DispatchingLambda wraps the move to page 1.
 */
private fun theme(f0: WelcomeSetupLambda) =
    ItemConfig(R.layout.item_welcome_theme, R.id.adapter_type_theme, TypeMatchPredicate.secondTypeCheck, ListElementFunction.secondVariant, null, DispatchingLambda(f0, 1))

private fun show(f1: WelcomeActionLambda, f2: WelcomeSetupLambda) =
    ItemConfig(
        R.layout.item_welcome_welcome,
        R.id.adapter_type_welcome,
        TypeMatchPredicate.thirdTypeCheck,
        ListElementFunction.thirdVariant,
        null,
        ActionHandler(29, f1, f2),
    )

private fun check(f3: WelcomeSetupLambda) =
    ItemConfig(R.layout.item_welcome_check, R.id.adapter_type_check, TypeMatchPredicate.firstTypeCheck, ListElementFunction.firstVariant, null, DispatchingLambda(f3, 0))
