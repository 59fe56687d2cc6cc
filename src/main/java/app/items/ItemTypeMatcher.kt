/*
 * Gives one callable per kind for use in ItemConfig entries. Kinds 0, 1 and the even kinds 2 to 24
 * each test whether the argument is one model type and return a Boolean. Kinds 3, 7, 9, 13, 15,
 * 17, 19, 21 and 23 cast the argument to BindingItem and set its id, from its tag or from a
 * constant, returning Unit. Kinds 5, 11 and every other value only cast to ModelItemHolder and
 * return Unit.
 */
package app.items

import app.bindingitem.BindingItem
import app.bindingitem.ModelItemHolder
import models.EmptyStateItem
import models.EntryItem
import models.ErrorBase
import feeditems.FavoriteProfileItem
import models.FooterItem
import feeditems.LastProfileItem
import models.LoadingItem
import feeditems.MediaItem
import feeditems.PostItem
import feeditems.PostsErrorItem
import models.SectionHeaderItem
import models.SeparatorItem
import models.SpacerItem

class ItemTypeMatcher(val kind: Int) : (Any?) -> Any {
    override fun invoke(e: Any?): Any {
        when (this.kind) {
            0 -> {
                // The safe cast gives false for any other type or for null instead of throwing, so
                // each test kind is a plain type check.
                return e as? FeedItem != null
            }

            1 -> {
                // Kind 1 breaks the even/odd pattern: it is also a type test, here for
                // PostsErrorItem.
                return e as? PostsErrorItem != null
            }

            2 -> {
                return e as? FavoriteProfileItem != null
            }

            3 -> {
                // Hard casts: a non-BindingItem argument, or a tag of another type, throws
                // ClassCastException.
                e as BindingItem
                // The id comes from the tagged profile; OverviewProfilesBinder pairs this kind
                // with T2's FavoriteProfileItem test.
                e.id = (e.tag as FavoriteProfileItem).id
                return Unit
            }

            4 -> {
                return e as? LoadingItem != null
            }

            5 -> {
                // Cast only: kind 5 checks the holder type and binds nothing.
                e as ModelItemHolder
                return Unit
            }

            6 -> {
                return e as? SectionHeaderItem != null
            }

            7 -> {
                e as BindingItem
                // Kinds 7, 13, 21 and 15 ignore the tag and assign the constants 1, 2, 3 and 4.
                e.id = 1L
                return Unit
            }

            8 -> {
                return e as? LastProfileItem != null
            }

            9 -> {
                e as BindingItem
                // Same pattern as kind 3, for LastProfileItem tags.
                e.id = (e.tag as LastProfileItem).id
                return Unit
            }

            10 -> {
                return e as? SpacerItem != null
            }

            11 -> {
                e as ModelItemHolder
                return Unit
            }

            12 -> {
                return e as? EmptyStateItem != null
            }

            13 -> {
                e as BindingItem
                e.id = 2L
                return Unit
            }

            14 -> {
                return e as? SeparatorItem != null
            }

            15 -> {
                e as BindingItem
                e.id = 4L
                return Unit
            }

            16 -> {
                return e as? MediaItem != null
            }

            17 -> {
                e as BindingItem
                // toLong turns the media's id into the Long the id field takes; an id of 42 gives
                // 42L.
                e.id = (e.tag as MediaItem).media.id.toLong()
                return Unit
            }

            18 -> {
                return e as? PostItem != null
            }

            19 -> {
                e as BindingItem
                e.id = (e.tag as PostItem).id
                return Unit
            }

            20 -> {
                return e as? ErrorBase != null
            }

            21 -> {
                e as BindingItem
                e.id = 3L
                return Unit
            }

            22 -> {
                return e as? EntryItem != null
            }

            23 -> {
                e as BindingItem
                e.id = (e.tag as EntryItem).id
                return Unit
            }

            24 -> {
                return e as? FooterItem != null
            }

            else -> {
                // Reached by kind 25 (T25) and by any kind outside 0 to 24, such as a negative
                // value.
                e as ModelItemHolder
                return Unit
            }
        }
    }

    /**
     * One shared instance per kind, 0 through 25, so configs can reuse them rather than build new
     * ones.
     */
    companion object {
        @JvmField
        val T0 = ItemTypeMatcher(0)
        @JvmField
        val T1 = ItemTypeMatcher(1)
        @JvmField
        val T2 = ItemTypeMatcher(2)
        @JvmField
        val T3 = ItemTypeMatcher(3)
        @JvmField
        val T4 = ItemTypeMatcher(4)
        @JvmField
        val T5 = ItemTypeMatcher(5)
        @JvmField
        val T6 = ItemTypeMatcher(6)
        @JvmField
        val T7 = ItemTypeMatcher(7)
        @JvmField
        val T8 = ItemTypeMatcher(8)
        @JvmField
        val T9 = ItemTypeMatcher(9)
        @JvmField
        val T10 = ItemTypeMatcher(10)
        @JvmField
        val T11 = ItemTypeMatcher(11)
        @JvmField
        val T12 = ItemTypeMatcher(12)
        @JvmField
        val T13 = ItemTypeMatcher(13)
        @JvmField
        val T14 = ItemTypeMatcher(14)
        @JvmField
        val T15 = ItemTypeMatcher(15)
        @JvmField
        val T16 = ItemTypeMatcher(16)
        @JvmField
        val T17 = ItemTypeMatcher(17)
        @JvmField
        val T18 = ItemTypeMatcher(18)
        @JvmField
        val T19 = ItemTypeMatcher(19)
        @JvmField
        val T20 = ItemTypeMatcher(20)
        @JvmField
        val T21 = ItemTypeMatcher(21)
        @JvmField
        val T22 = ItemTypeMatcher(22)
        @JvmField
        val T23 = ItemTypeMatcher(23)
        @JvmField
        val T24 = ItemTypeMatcher(24)
        @JvmField
        val T25 = ItemTypeMatcher(25)
    }
}
