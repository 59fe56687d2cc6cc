package overviewmodel

import content.StoriesContent

// The models of the overview's sections, one row each.

/** The favourite profiles block (feeditems.StreamLoading, FavoriteProfileItems). */
open class PrimarySectionItem

/** The last profiles block (feeditems.FavoritesLoading, LastProfileItems). */
open class SecondarySectionItem

/** The error row over the feed: what failed and the buttons it offers. */
typealias ProfileSectionItem = errors.ErrorInfo

/** The stories tray. */
data class StoriesSectionItem(val content: StoriesContent)

/** The feed's posts (feeditems.Idle, Loading, PostList). */
open class PostsState

typealias PostsEmpty = feeditems.Idle

typealias PostsLoaded = feeditems.PostList

/** The feed's header row while it shows no posts: a tap loads them. */
enum class PostsPlaceholder { EMPTY }
