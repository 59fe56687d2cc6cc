/*
 * Builds a tree of nodes over div item data alone, with no views. getChildItems expands a node by
 * one level: leaf div kinds have no children, while container-like kinds turn each item in the
 * list that a d_2 helper returns for the div value and resolver into a new node.
 */
package rebind

import com.bumptech.glide.d_2
import dialogs.DialogUtils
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

class DivDataNode(
    item: DivItemData,
    position: Int,
    var parentNode: DivItemNode?,
) : BaseNode(item, position) {

    /**
     * A div type outside these branches throws NoWhenBranchMatchedException rather than returning
     * an empty list.
     */
    fun getChildItems(): List<DivDataNode> {
        val resolver = item.resolver
        val div = item.div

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
            div is DivContainerState -> toDataNodes(d_2.f(div.value, resolver))
            div is DivTabsState -> toDataNodes(d_2.K(d_2.x(div.value), resolver))
            div is DivGalleryState -> toDataNodes(d_2.D(div.value, resolver))
            div is DivRecyclerState -> toDataNodes(d_2.g(div.value, resolver))
            div is DivPagerState -> toDataNodes(d_2.h(div.value, resolver))
            div is DivUnsupportedState -> toDataNodes(d_2.E(div.value, resolver))
            // Only the active state's div is expanded, found through DialogUtils.findActiveState;
            // if there is no active state, or it has no div, the node has no children.
            div is DivCustomState -> {
                val activeDiv = DialogUtils.findActiveState(div.value, resolver)?.div
                if (activeDiv != null) {
                    toDataNodes(a_2.o(d_2.L(activeDiv, resolver)))
                } else {
                    emptyList()
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Positions restart at 0 in every returned list, and each child gets this node's parentNode
     * rather than this node, so all levels share the same parent link.
     */
    private fun toDataNodes(list: List<DivItemData>): List<DivDataNode> {
        return list.mapIndexed { index, it -> DivDataNode(it, index, parentNode) }
    }
}
