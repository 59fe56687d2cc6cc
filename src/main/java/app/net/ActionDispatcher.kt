/*
 * Routes one-argument callbacks through a single function object: the integer `kind` picks a
 * branch of `invoke`, and `target` is the object that branch acts on. `target` and the argument
 * must have the types that branch casts to, or `invoke` throws ClassCastException. Many branches
 * run a dialog's stored callback and then dismiss the dialog. The rest forward to a writer, a
 * cache, a list, a view pool, a billing holder, a view model or a settings screen.
 */
package app.net

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.action.DownloadAction
import app.appearance.AppearanceModel
import app.appearance.AppearancePresenter
import settings.appearance.AppearanceSettingsFragment
import app.billing.BillingLifecycleHolder
import app.builtins.CoreBuiltin
import app.cache.DiskLruCache
import app.ui.dialog.ChoiceDialog
import app.dialog.ConfirmDialog
import app.dialog.InfoDialog
import app.ui.dialog.MessageDialog
import app.download.ProfileDownloadMode
import app.highlight.ProfileHighlightItem
import app.home.HomeAction
import app.json.JsonNode
import app.bindingitem.ModelItemHolder
import app.module.Wrapper
import app.media2.ProfilePageFragment
import app.profile.ProfileViewModel
import settings.SettingsFragment
import app.settings.SettingsModel
import app.theme.ThemeEvent
import app.types.KotlinType
import com.vellator.instasave.databinding.ItemProfileHighlightBinding
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// One callback class shared by several call sites; `kind` selects the behaviour.
class ActionDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Side-effect branches return Unit, kinds 19, 24 and 25 return a real value, and the dialog
     * branches return whatever dismiss returns.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val node = p1 as JsonNode
            val writer = target as NodeWriter
            // The node is written under the last entry of the writer's tagStack, cast to String.
            writer.write(node, writer.tagStack.last() as String)
            Unit
        }
        // Stores the node in a shared Ref so the enclosing code can read it after the callback
        // returns.
        1 -> { (target as Ref.ObjectRef<JsonNode>).element = p1 as JsonNode; Unit }
        // The payload runs before dismiss, so a payload that throws leaves the dialog open; kinds
        // 3, 4, 5 and 9 to 12 repeat this step.
        2 -> (target as MessageDialog).let {
            (it.payload as () -> Unit).invoke(); it.dismiss()
        }
        3 -> (target as MessageDialog).let {
            (it.payload as () -> Unit).invoke(); it.dismiss()
        }
        4 -> (target as MessageDialog).let {
            (it.payload as () -> Unit).invoke(); it.dismiss()
        }
        5 -> (target as MessageDialog).let {
            (it.payload as () -> Unit).invoke(); it.dismiss()
        }
        6 -> (target as ChoiceDialog).let {
            (it.action as () -> Unit).invoke(); it.dismiss()
        }
        // dialogScope may be null; the safe call then skips it, but the dialog is still dismissed.
        7 -> (target as ConfirmDialog).let {
            (it.dialogScope as (() -> Unit)?)?.invoke(); it.dismiss()
        }
        // Kinds 8 and 14 to 16 only dismiss and run no stored callback.
        8 -> (target as InfoDialog).dismiss()
        9 -> (target as MessageDialog).let {
            (it.payload as () -> Unit).invoke(); it.dismiss()
        }
        10 -> (target as MessageDialog).let {
            (it.payload as () -> Unit).invoke(); it.dismiss()
        }
        11 -> (target as MessageDialog).let {
            (it.payload as () -> Unit).invoke(); it.dismiss()
        }
        12 -> (target as MessageDialog).let {
            (it.payload as () -> Unit).invoke(); it.dismiss()
        }
        13 -> (target as ChoiceDialog).let {
            (it.action as () -> Unit).invoke(); it.dismiss()
        }
        14 -> (target as ConfirmDialog).dismiss()
        15 -> (target as MessageDialog).dismiss()
        16 -> (target as MessageDialog).dismiss()
        // Any Number is accepted and widened, so an Int 3 arrives as 3L.
        17 -> { (target as BillingLifecycleHolder).update((p1 as Number).toLong()); Unit }
        18 -> { (p1 as RecyclerView).setRecycledViewPool(target as RecyclerView.RecycledViewPool); Unit }
        // An element that is the collection itself prints as a placeholder instead of recursing
        // without end.
        19 -> if (p1 === target) "(this Collection)" else p1.toString()
        20 -> {
            (target as DiskLruCache).closed = true
            Unit
        }
        21 -> {
            val downloadMode = target as ProfileDownloadMode
            val fragment = p1 as ProfilePageFragment
            val viewModel = fragment.getViewModel() as ProfileViewModel
            // Runs in viewModelScope, so the download is cancelled when the ViewModel is cleared.
            viewModel.viewModelScope.launch { viewModel.download(downloadMode) }
            Unit
        }
        // With p1!!, a null argument throws NullPointerException instead of being added.
        22 -> { (target as MutableList<Any>).add(p1!!); Unit }   // MutableList.add
        23 -> {
            val holder = p1 as ModelItemHolder
            val binding = ItemProfileHighlightBinding.bind(holder.itemView)
            holder.addModel(ProfileHighlightItem(binding, holder, target as DownloadAction, 0))
            holder.attach(HomeAction(binding, 14))
            Unit
        }
        24 -> (p1 as Wrapper).getBuiltIns().typeOf(target as CoreBuiltin)
        // Ignores the argument and always returns the captured type.
        25 -> target as KotlinType
        // Saves the theme name in preferences, then recreates the activity; the null check means a
        // detached fragment only saves the setting.
        26 -> {
            val theme = (p1 as ThemeEvent).theme
            val settingsFragment = target as SettingsFragment
            val presenter = settingsFragment.getPresenter()
            val model = presenter.model as SettingsModel
            model.appSettings.preferences.putString(theme.name, "KEY_CURRENT_THEME")
            (presenter.view as SettingsFragment).activity?.recreate()
            Unit
        }

        // Same steps as kind 26, but `presenter!!` throws if the fragment has no presenter yet.
        27 -> {
            val theme = (p1 as ThemeEvent).theme
            val fragment = target as AppearanceSettingsFragment
            val presenter = fragment.presenter!! as AppearancePresenter
            val model = presenter.model as AppearanceModel
            model.appSettings.preferences.putString(theme.name, "KEY_CURRENT_THEME")
            (presenter.view as AppearanceSettingsFragment).activity?.recreate()
            Unit
        }

        else -> { (target as ArrayList<String>).add(p1 as String); Unit }  // ArrayList.add
    }
}
