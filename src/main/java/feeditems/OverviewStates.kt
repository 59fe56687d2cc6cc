package feeditems

import overviewmodel.PostsState
import overviewmodel.PrimarySectionItem
import overviewmodel.SecondarySectionItem

// The states of the overview's sections as its view model keeps them.

/** The stories tray: collapsed (Empty), loading, its stories (Expanded) or an error (Error). */
open class FeedGroup

open class ErrorBase : FeedGroup()

object Empty : FeedGroup()

object ContentLoading : FeedGroup()

typealias ContentError = Error

/** A user in the stories tray: id and name, the picture, the current stories. */
data class FeedItem(val id: Long, val userId: String, val title: String?, val pictureUrl: String?, val media: List<Any>?)

/** The feed's posts: not asked for yet (Idle), loading, or the posts loaded so far. */
object Idle : PostsState()

object Loading : PostsState()

class PostList(posts: List<PostItem>) : PostsState() {
    // A copy, so the next page's changes to the view model's list come as a new state.
    val posts: List<PostItem> = posts.toList()
}

/** The favourite profiles block: loading, then the profiles. */
object StreamLoading : PrimarySectionItem()

data class FavoriteProfileItems(val items: List<FavoriteProfileItem>) : PrimarySectionItem()

/** The last profiles block: loading, then the profiles. */
object FavoritesLoading : SecondarySectionItem()

data class LastProfileItems(val items: List<LastProfileItem>) : SecondarySectionItem()
