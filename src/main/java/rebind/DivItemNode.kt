/*
 * Pairs div item data with views already on screen, building nodes that hold an item, its
 * position, its view and a parent. buildChildren expands one level by matching each child item to
 * a child view: plain containers by index, tabs through the container's inner view group, recycler
 * and pager items through adapter item hashes, and custom states through the active state. For
 * indexed containers and tabs, one missing view empties the whole level; recycler and pager items
 * without a view are only skipped.
 */
package rebind

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.yandex.div.core.view2.reuse.RebindTask.UnsupportedElementException
import divs.DivContainerState
import divs.DivCustomState
import divs.DivEmptyState
import divs.DivGalleryState
import divs.DivImageState
import divs.DivInputState
import divs.DivLineState
import divs.DivPagerState
import divs.DivRecyclerState
import divs.DivSeparatorState
import divs.DivSliderState
import divs.DivSpacerState
import divs.DivTabsState
import divs.DivTextState
import divs.DivUnsupportedState
import divs.DivVideoState
import io.sentry.config.a_2
import items.DivItemData
import pager.PagerStateAdapter
import recycler.RecyclerStateAdapter
import widgets.CustomContainer
import widgets.PagerContainer
import widgets.RecyclerContainer
import widgets.StateContainer

class DivItemNode(
    item: DivItemData,
    position: Int,
    val view: View,
    val parent: DivItemNode?
) : BaseNode(item, position) {

    /**
     * A non-null parent argument becomes every child's parent; when it is null, this node is used
     * instead.
     */
    fun buildChildren(parent: DivItemNode?): List<DivItemNode> {
        val div = this.div
        return when {
            div is DivEmptyState -> emptyList()
            div is DivSeparatorState -> emptyList()
            div is DivInputState -> emptyList()
            div is DivVideoState -> emptyList()
            div is DivTextState -> emptyList()
            div is DivSpacerState -> emptyList()
            div is DivImageState -> emptyList()
            div is DivSliderState -> emptyList()
            div is DivLineState -> emptyList()
            div is DivContainerState -> mapChildren(d_2.f(div.value, item.resolver), parent)
            div is DivTabsState -> {
                val result = ArrayList<DivItemNode>()
                // Tab views come from the CustomContainer's customView; if either cast fails, no
                // children are built.
                val tabView = (view as? CustomContainer)?.customView as? ViewGroup
                    ?: return emptyList()

                d_2.x(div.value).forEachIndexed { index, it ->
                    val data = d_2.L(it, item.resolver)
                    // This return exits buildChildren itself: with three tabs but only two child
                    // views, the third lookup gets null and the tabs already collected are
                    // dropped.
                    val childView = tabView.getChildAt(index) ?: return emptyList()
                    result.add(
                        DivItemNode(
                            item = data,
                            position = index,
                            view = childView,
                            parent = parent ?: this
                        )
                    )
                }
                result
            }
            div is DivGalleryState -> mapChildren(d_2.D(div.value, item.resolver), parent)
            div is DivRecyclerState -> {
                // availableIds lists the adapter's item hashes in adapter order; without a
                // RecyclerStateAdapter behind a RecyclerContainer there is nothing to match.
                val adapter = (view as? RecyclerContainer)?.adapter as? RecyclerStateAdapter
                    ?: return emptyList()
                val availableIds = adapter.items.map { it.div.hash() }

                // Only items still bound in the adapter have a view to reuse.
                d_2.g(div.value, item.resolver).mapIndexedNotNull { index, it ->
                    if (availableIds.contains(it.div.hash())) {
                        // The holder is looked up by the adapter position of the matching hash,
                        // and its first child is the item's view.
                        val position = availableIds.indexOf(it.div.hash())
                        // The child index read here is the adapter position, while the node keeps
                        // the item's index in the data list: an item at data index 2 whose hash
                        // sits at adapter index 0 reads child 0 but gets position 2. Duplicate
                        // hashes all resolve to the first match.
                        val holder = (view as RecyclerContainer).getChildAt(position) as? ViewGroup
                        // The labeled return skips only this item, unlike the tab and indexed
                        // cases.
                        val childView = holder?.getChildAt(0) ?: return@mapIndexedNotNull null
                        DivItemNode(
                            item = it,
                            position = index,
                            view = childView,
                            parent = parent ?: this
                        )
                    } else {
                        null
                    }
                }
            }
            div is DivPagerState -> {
                // Pager items are matched like recycler items, but the adapter is taken from the
                // viewPager and the holders from the container's recyclerView.
                val adapter = (view as? PagerContainer)?.viewPager?.adapter as? PagerStateAdapter
                    ?: return emptyList()
                val availableIds = adapter.items.map { it.div.hash() }

                d_2.h(div.value, item.resolver).mapIndexedNotNull { index, it ->
                    if (availableIds.contains(it.div.hash())) {
                        val position = availableIds.indexOf(it.div.hash())
                        val holder = (view as PagerContainer).recyclerView?.getChildAt(position) as? ViewGroup
                        val childView = holder?.getChildAt(0)
                        if (childView != null) {
                            DivItemNode(
                                item = it,
                                position = index,
                                view = childView,
                                parent = parent ?: this
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
            }
            // An unsupported div throws, carrying its class, instead of returning no children.
            div is DivUnsupportedState -> throw UnsupportedElementException(div.javaClass)
            div is DivCustomState -> {
                // The active div is read from the StateContainer view rather than searched for in
                // the data as DivDataNode does; if there is no container or no active div, there
                // are no children.
                val container = view as? StateContainer ?: return emptyList()
                val activeState = container.activeStateDiv ?: return emptyList()
                mapChildren(d_2.K(a_2.o(activeState), item.resolver), parent)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Matches the i-th item to the i-th child view; the non-local return makes the whole result
     * empty, so four items over three child views give an empty list rather than three nodes.
     */
    private fun mapChildren(list: List<DivItemData>, parent: DivItemNode?): List<DivItemNode> {
        return list.mapIndexed { index, data ->
            val childView = (view as? ViewGroup)?.getChildAt(index) ?: return emptyList()
            DivItemNode(data, index, childView, parent ?: this)
        }
    }
}
