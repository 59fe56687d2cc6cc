package app.actions2

import androidx.lifecycle.H_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.bindingitem.ItemConfig
import app.container.DatabaseModule
import app.download.settings.MediaSettingsReader
import app.files.FileDeleter
import app.items.ItemTypeMatcher
import app.items.ListItemMatcher
import app.observe.collectEvents
import app.premium.PremiumDependencies
import app.ui.listeners.ItemList
import bottombar.BottomBarItem
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.main.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import listitem.ListItemsAdapter
import menu.MenuAdapterSource
import menu.MenuController

// The overview's helpers under the names its screen calls them by.

typealias OverviewLazyValue = LazyItemsFactory

typealias OverviewStateCollector = ActionHandler2

typealias OverviewFlowCollector = StateObserver

typealias OverviewClickAction = ClickListener

typealias ClickHandler = ClickListener

/** The parts of the screen that need nothing of it to be built. */
object OverviewLazyDefaults {
    val MENU: () -> MenuController = { MenuController() }

    // The toolbar is set up by MENU; it needs no part of its own.
    val TOOLBAR: () -> Any = { Unit }

    /** The loading row under the posts. */
    val BOTTOM_BAR: () -> MenuAdapterSource = {
        MenuAdapterSource(listOf(
            ItemConfig(R.layout.item_overview_loading, R.id.view_type_overview_loading, { it is BottomBarItem }, ListItemMatcher.M12, null, ItemTypeMatcher.T11)
        ))
    }
}

/** Builds the overview's view model over the app's database, files, settings and service client. */
class ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context = App.instance.applicationContext
        val premium = DatabaseModule().premiumRepository()
        return MediaLibraryViewModel(
            PremiumDependencies(AppDatabase.instance, FileDeleter(context)),
            OverviewClient.apiClient,
            premium,
            MediaSettingsReader(app.settings.DataHelper, premium)
        ) as T
    }
}

/** What the screen runs each time it is shown again: the premium and login checks. */
class SyncIfBackgroundEnabledAction(private val viewModel: MediaLibraryViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) = viewModel.authRequiredCheck()
}

/**
 * A section's state: readable and settable at once, cleared to null, and seen by the screen with
 * every change, a clearing included.
 */
class SectionState<T : Any> {
    val flow = MutableStateFlow<T?>(null)

    fun getValue(): T? = flow.value

    fun setValue(value: T?) {
        flow.value = value
    }

    fun value() = getValue()

    fun current() = getValue()

    fun update(value: T?) = setValue(value)

    fun clear() = setValue(null)
}

/** Hands each state of a section to the collector, with whether the section shows at all. */
fun OverviewFragment.collectWithLifecycle(state: SectionState<*>, collector: (Boolean, Any?) -> Unit) =
    collectEvents(state.flow) { collector(it != null, it) }

fun <T> H_2<T>.current(): T? = d()

// The sections' adapters as the handlers use them.

fun ItemAdapter.submit(models: List<Any?>) = setItems(models)

fun ItemAdapter.toItems(models: List<*>) = mapModels(models)

val ItemAdapter.owner: ListItemsAdapter<*>? get() = fastAdapter

val ItemAdapter.order: Int get() = anchorPosition

fun ListItemsAdapter<*>.itemCountBefore(order: Int) = globalPosition(order)

val ItemList.isActive: Boolean get() = notifyEnabled

val ItemList.owner: RecyclerView.Adapter<*>? get() = adapter

fun RecyclerView.Adapter<*>.notifyItemsRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)

/** Hands the changes of a section's rows to the list that shows them, at the section's place. */
fun DiffUtil.DiffResult.dispatchUpdatesTo(section: ItemAdapter) {
    val list = section.owner ?: return
    val start = list.itemCountBefore(section.order)
    dispatchUpdatesTo(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = list.notifyItemRangeInserted(start + position, count)
        override fun onRemoved(position: Int, count: Int) = list.notifyItemRangeRemoved(start + position, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = list.notifyItemMoved(start + fromPosition, start + toPosition)
        override fun onChanged(position: Int, count: Int, payload: Any?) = list.notifyItemRangeChanged(start + position, count, payload)
    })
}
