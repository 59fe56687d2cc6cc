/*
 * Feeds visibility-and-value pairs into the fragment's section adapters: type 0 goes to profiles,
 * type 1 to posts and any other type to stories. A section gets content only while it is visible
 * and its value is non-null; otherwise it is emptied. For posts, an empty state shows a
 * placeholder, a loaded state is diffed in, and any other state leaves the adapter as it is.
 */
package app.actions2

import androidx.recyclerview.widget.DiffUtil
import compare.ItemComparator
import content.StoriesContent
import diff.ItemsDiffCallback
import overviewmodel.PostsEmpty
import overviewmodel.PostsLoaded
import overviewmodel.PostsPlaceholder
import overviewmodel.PostsState
import overviewmodel.ProfileSectionItem
import overviewmodel.StoriesSectionItem

class StateObserver(private val fragment: OverviewFragment, private val type: Int) : (Boolean, Any?) -> Unit {
    override fun invoke(isVisible: Boolean, value: Any?) {
        when (type) {
            0 -> {
                // A null value is allowed and empties the section just as an invisible state does.
                val section = value as ProfileSectionItem?
                if (isVisible && section != null) {
                    fragment.profilesLazy.value.submit(listOf(section))
                } else {
                    fragment.profilesLazy.value.submit(emptyList())
                }
            }

            1 -> {
                val state = value as PostsState?
                if (isVisible && state != null) {
                    // A PostsState that is neither PostsEmpty nor PostsLoaded leaves the posts
                    // adapter unchanged.
                    if (state is PostsEmpty) {
                        fragment.postsAdapter.submit(listOf(PostsPlaceholder.EMPTY))
                    } else if (state is PostsLoaded) {
                        // Replaces the posts and dispatches the calculated changes to the adapter
                        val adapter = fragment.postsAdapter
                        // The new rows are built by the posts section adapter and then diffed
                        // against a copy of the current items.
                        val items = fragment.postsLazy.value.toItems(state.posts)
                        val comparator = ItemComparator(24)
                        val itemList = adapter.itemList
                        // toList() takes a copy of the old items because the live list is cleared
                        // before updates are dispatched. Passing true enables move detection.
                        val diffResult = DiffUtil.calculateDiff(
                            ItemsDiffCallback(itemList.items.toList(), items, comparator),
                            true
                        )
                        // The items are swapped before dispatch, so the adapter already holds the
                        // new data when the change notices arrive.
                        itemList.items.clear()
                        itemList.items.addAll(items)
                        diffResult.dispatchUpdatesTo(adapter)
                    }
                } else {
                    fragment.postsAdapter.submit(emptyList())
                }
            }

            else -> {
                val content = value as StoriesContent?
                if (isVisible && content != null) {
                    fragment.storiesLazy.value.submit(listOf(StoriesSectionItem(content)))
                } else {
                    fragment.storiesLazy.value.submit(emptyList())
                }
            }
        }
    }
}
