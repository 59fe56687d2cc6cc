/*
 * Packs the downloads list's per-row callbacks into one Function1 chosen by variant. Variants 0,
 * 2, 4 and 12 test an item's model type; variants 1, 3, 5 and 13 copy the id of a BindingItem's
 * tagged model into its value; and 10 and 11 fill a popup Menu. The companion pairs one type check
 * with one id callback per row kind, and the file-level suppression covers its unchecked casts to
 * (Any?) -> Boolean. ConfirmDialogClickListener opens VARIANT_10's menu and ActionClickListener
 * opens VARIANT_11's, and both give the delete entry the same item id.
 */
@file:Suppress("UNCHECKED_CAST")

package app.downloads.ui

import android.view.Menu
import com.vellator.instasave.R
import errorreport.ErrorReporter
import kotlin.jvm.internal.Lambda
import media.DeletedItemModel
import media.DeletedItem as DownloadedItem
import media.DownloadingItemModel
import media.ErrorItemModel

/** Item type checks, item binders and popup menu builders for the downloads list, selected by [variant]. */
class ModelItemDispatch(arity: Int, private val variant: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (variant) {
            // Variant 0 tests for media.DeletedItem, which is imported under the name
            // DownloadedItem.
            0 -> arg is DownloadedItem
            1 -> {
                val binding = arg as BindingItem<*>
                // The tag must be the model that the paired check accepted; any other tag throws
                // ClassCastException.
                binding.value = (binding.tag as DownloadedItem).id
                Unit
            }
            2 -> arg is DownloadingItemModel
            3 -> {
                val binding = arg as BindingItem<*>
                binding.value = (binding.tag as DownloadingItemModel).id
                Unit
            }
            4 -> arg is ErrorItemModel
            5 -> {
                val binding = arg as BindingItem<*>
                binding.value = (binding.tag as ErrorItemModel).id
                Unit
            }
            // Variants 6 and 8 return false for every argument, while 7 and 9 report the tag to
            // ErrorReporter and then always throw NullPointerException.
            6 -> false
            7 -> {
                val binding = arg as BindingItem<*>
                ErrorReporter.report(binding.tag)
                throw NullPointerException()
            }
            8 -> false
            9 -> {
                val binding = arg as BindingItem<*>
                ErrorReporter.report(binding.tag)
                throw NullPointerException()
            }
            10 -> {
                val menu = arg as Menu
                // Group and order are both Menu.FIRST, which is 1.
                menu.add(Menu.FIRST, 2131362710, Menu.FIRST, R.string.downloads_menu_delete)
                Unit
            }
            11 -> {
                val menu = arg as Menu
                menu.add(Menu.FIRST, 2131362710, Menu.FIRST, R.string.downloads_menu_delete)
                // Order 2 places show error after delete, so variant 11 yields delete, then show
                // error.
                menu.add(Menu.FIRST, 2131362715, 2, R.string.downloads_menu_show_error)
                Unit
            }
            12 -> arg is DeletedItemModel
            else -> {
                val binding = arg as BindingItem<*>
                binding.value = (binding.tag as DeletedItemModel).id
                Unit
            }
        }
    }

    companion object {

        @JvmField
        val VARIANT_0 = ModelItemDispatch(1, 0)

        @JvmField
        val VARIANT_1 = ModelItemDispatch(1, 1)

        @JvmField
        val VARIANT_2 = ModelItemDispatch(1, 2)

        @JvmField
        val VARIANT_3 = ModelItemDispatch(1, 3)

        @JvmField
        val VARIANT_4 = ModelItemDispatch(1, 4)

        @JvmField
        val VARIANT_5 = ModelItemDispatch(1, 5)

        @JvmField
        val VARIANT_6 = ModelItemDispatch(1, 6)

        @JvmField
        val VARIANT_7 = ModelItemDispatch(1, 7)

        @JvmField
        val VARIANT_8 = ModelItemDispatch(1, 8)

        @JvmField
        val VARIANT_9 = ModelItemDispatch(1, 9)

        @JvmField
        val VARIANT_10 = ModelItemDispatch(1, 10)

        @JvmField
        val VARIANT_11 = ModelItemDispatch(1, 11)

        @JvmField
        val VARIANT_12 = ModelItemDispatch(1, 12)

        @JvmField
        val VARIANT_13 = ModelItemDispatch(1, 13)

        // Each row kind of the downloads list by the list's names: its model's check and its
        // stable id. The running steps' kinds match no model, as the list shows none of them.
        val DOWNLOAD_ITEM_CHECK = VARIANT_6 as (Any?) -> Boolean
        val DOWNLOAD_ITEM_DIFF = VARIANT_7
        val DOWNLOAD_SHIMMER_CHECK = VARIANT_8 as (Any?) -> Boolean
        val DOWNLOAD_SHIMMER_DIFF = VARIANT_9
        val WORKER_INFO_CHECK = VARIANT_2 as (Any?) -> Boolean
        val WORKER_INFO_DIFF = VARIANT_3
        val ERROR_CHECK = VARIANT_4 as (Any?) -> Boolean
        val ERROR_DIFF = VARIANT_5
        /**
         * EMPTY_CHECK holds for media.DeletedItem, and EMPTY_DIFF reads that item's id.
         */
        val EMPTY_CHECK = VARIANT_0 as (Any?) -> Boolean
        val EMPTY_DIFF = VARIANT_1
        /**
         * WORKER_INFO_ITEM_CHECK tests for DeletedItemModel, and its id callback reads that
         * model's id.
         */
        val WORKER_INFO_ITEM_CHECK = VARIANT_12 as (Any?) -> Boolean
        val WORKER_INFO_ITEM_DIFF = VARIANT_13
    }
}
