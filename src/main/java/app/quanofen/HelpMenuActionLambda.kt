/*
 * Routes SupportScreen events by index. Index 0 emits a clicked item's help type into
 * pendingQueue, 1 loads a list into the adapter, 2 opens HelpDetailsFragment for a help type on
 * the back stack, and any other index navigates back. Every branch returns Unit.
 */
package app.quanofen

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.helpdetails.HelpDetailsFragment
import app.helptype.HelpType
import app.menuadapter.MenuAdapterSource
import app.navigation.replaceFragment
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import helpmenu.HelpMenuItem

internal class HelpMenuActionLambda(val f: SupportScreen, val index: Int) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        val r = Unit
        when (index) {
            0 -> {
                val item = input as HelpMenuItem
                f.viewModelProvider.value.pendingQueue.emit(item.helpType)
            }
            1 -> {
                val items = input as List<*>
                val t = f.adapter.value as MenuAdapterSource
                t.setItems(items)
            }
            2 -> {
                val helpType = input as HelpType
                // host!! throws if the fragment is detached when the value arrives.
                val ha = f.host!!
                val fragment: Fragment = HelpDetailsFragment()
                val bundle = Bundle()
                bundle.putSerializable("ARG_HELP_TYPE", helpType)
                fragment.arguments = bundle
                ha.replaceFragment(
                    fragment,
                    addToBackStack = true
                )
            }
            else -> {
                // Throws ClassCastException if the host activity is not a BaseViewModelActivity.
                val ha = f.host!!
                (ha as BaseViewModelActivity).navigateBack()
            }
        }
        return r
    }
}
