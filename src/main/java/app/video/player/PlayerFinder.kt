/*
 * Searches a tree of div nodes depth-first for the f9_2 node whose r equals a player id, returning
 * the first match or null.
 */
package app.video.player

import com.bumptech.glide.d_2
import hf.h_2
import sf.V6_2
import sf.X1_2
import sf.Z4_2
import sf.f9_2
import sf.i7
import sf.n3_2
import sf.r2_2
import sf.w1_2
import sf.x3_2

class PlayerFinder(val root: WeakCache) {
    companion object {
        @JvmStatic
        fun findPlayer(div: w1_2, playerId: String, resolver: h_2): f9_2? {
            // A leaf of this type matches only when its r equals playerId, and a non-matching leaf
            // ends that branch.
            if (div is f9_2) {
                return if (div.r == playerId) div else null
            } else if (div is n3_2) {
                // Children are tried in order and the search stops at the first non-null result;
                // these branches pass each child's own resolver.
                return d_2.g(div, resolver)
                    .firstNotNullOfOrNull { findPlayer(it.a.c(), playerId, it.b) }
            } else if (div is X1_2) {
                return d_2.f(div, resolver)
                    .firstNotNullOfOrNull { findPlayer(it.a.c(), playerId, it.b) }
            } else if (div is x3_2) {
                return d_2.y(div)
                    .firstNotNullOfOrNull { findPlayer(it.c(), playerId, resolver) }
            } else if (div is Z4_2) {
                return d_2.h(div, resolver)
                    .firstNotNullOfOrNull { findPlayer(it.a.c(), playerId, it.b) }
            } else if (div is i7) {
                return div.o.firstNotNullOfOrNull { findPlayer(it.a.c(), playerId, resolver) }
            } else if (div is r2_2) {
                // A null child list yields null.
                return div.o?.firstNotNullOfOrNull { findPlayer(it.c(), playerId, resolver) }
            } else if (div is V6_2) {
                // States whose c or c() is null are skipped.
                return div.v.firstNotNullOfOrNull { state -> state.c?.c()?.let { findPlayer(it, playerId, resolver) } }
            }
            // Any other node type has no children to search.
            return null
        }
    }
}
