/*
 * Index 0 builds the help menu adapter source with one item layout, whose binder routes clicks to
 * HelpMenuActionLambda index 0; any nonzero index returns the fragment.
 */
package app.quanofen

import app.bindingitem.ItemConfig
import app.dispatch.LambdaDispatcher
import app.menuadapter.MenuAdapterSource
import com.vellator.instasave.R
import helpmenu.HelpMenuItemFilter
import helpmenu.ListOperationLambda

internal class HelpMenuFactory(val f: SupportScreen, val index: Int) : () -> Any {
    override fun invoke(): Any {
        // Index 1 supplies the fragment itself as the view model owner
        if (index != 0) return f
        val binder = LambdaDispatcher(HelpMenuActionLambda(f, 0), 6)
        // Each call builds a new source, and SupportScreen keeps a single one through its adapter
        // lazy.
        val p = MenuAdapterSource(
            listOf(
                ItemConfig(
                    R.layout.item_help_menu,
                    R.id.adapter_type_help_menu,
                    HelpMenuItemFilter,
                    ListOperationLambda,
                    null,
                    binder
                )
            )
        )
        return p
    }
}
