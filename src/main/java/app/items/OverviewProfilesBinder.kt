/*
 * Binds the overview profile list, chosen by kind. Kind 0 binds one profile row: it wraps the
 * holder's view in ItemOverviewProfileBinding, binds an ItemBindingAction that carries both click
 * callbacks, and registers OverviewProfileAction for recycling. Any other kind binds the block
 * that holds the rows: it builds a loading source and a content source, each with one ItemConfig,
 * wraps each in its own adapter, and hands all four to ProfilesBlockRenderer. The content config
 * reuses this class with kind 0, so the same callbacks reach every profile row.
 */
package app.items

import adapters.AdapterFactory
import app.bindingitem.ItemConfig
import app.bindingitem.ModelItemHolder
import arrays.ArrayUtils
import callbacks.ItemSelectCallback
import callbacks.LongPressCallback
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemOverviewProfileBinding
import com.vellator.instasave.databinding.ItemOverviewProfilesBlockBinding
import delegates.ItemDelegate
import menu.MenuAdapterSource
import profiles.ItemBindingAction

class OverviewProfilesBinder(
    val onClick: ItemSelectCallback,
    val onLongClick: LongPressCallback,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(e: Any?): Any {
        when (this.kind) {
            0 -> {
                // A non-ModelItemHolder argument throws ClassCastException.
                val d = e as ModelItemHolder
                val binding = ItemOverviewProfileBinding.bind(d.view)
                d.bind(
                    ItemBindingAction(
                        binding,
                        d,
                        this.onClick,
                        this.onLongClick,
                        25
                    )
                )
                // The recycle action gets the same binding instance the bind action got, so both
                // act on the same avatar view.
                d.onRecycle(OverviewProfileAction(binding, 0))
            }

            else -> {
                val d = e as ModelItemHolder
                val binding = ItemOverviewProfilesBlockBinding.bind(d.view)
                // Loading config: layout item_overview_story, tested by T4 for LoadingItem, with
                // null in the fifth slot and T5, which only casts the holder, in the last.
                val loadingSource = MenuAdapterSource(
                    ArrayUtils.asList(
                        arrayOf(
                            ItemConfig(
                                R.layout.item_overview_story,
                                R.id.view_type_overview_profile_loading,
                                ItemTypeMatcher.T4,
                                ListItemMatcher.M3,
                                null,
                                ItemTypeMatcher.T5
                            )
                        )
                    )
                )
                // Content config: T2 tests for FavoriteProfileItem, T3 sets the row id from the
                // profile's id, and a kind-0 binder binds each row.
                val contentSource = MenuAdapterSource(
                    ArrayUtils.asList(
                        arrayOf(
                            ItemConfig(
                                R.layout.item_overview_profile,
                                R.id.view_type_overview_profile,
                                ItemTypeMatcher.T2,
                                ListItemMatcher.M2,
                                ItemTypeMatcher.T3,
                                OverviewProfilesBinder(this.onClick, this.onLongClick, 0)
                            )
                        )
                    )
                )
                // Loading rows and profile rows get separate adapters, each built from a single
                // delegate; the renderer receives each source next to its adapter.
                val loadingAdapter = AdapterFactory.create(arrayOf<ItemDelegate>(loadingSource))
                val contentAdapter = AdapterFactory.create(arrayOf<ItemDelegate>(contentSource))
                d.bind(
                    ProfilesBlockRenderer(
                        binding,
                        d,
                        loadingAdapter,
                        loadingSource,
                        contentAdapter,
                        contentSource,
                        0
                    )
                )
            }
        }
        return Unit
    }
}
