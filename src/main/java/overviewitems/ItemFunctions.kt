package overviewitems

import app.items.ItemTypeMatcher
import app.items.ListItemMatcher
import errors.ErrorInfo
import overviewmodel.PostsPlaceholder
import overviewmodel.PrimarySectionItem
import overviewmodel.SecondarySectionItem
import overviewmodel.StoriesSectionItem

/**
 * The overview's item kinds by name: which model each row takes and the stable id it gets. The
 * blocks take the fixed ids of app/items/ItemTypeMatcher, a post its own.
 */
object ItemFunctions {
    val headerMatcher: (Any?) -> Any? = { it is NoticeItem }
    val errorMatcher: (Any?) -> Any? = { it is ErrorInfo }
    val favoriteProfileMatcher: (Any?) -> Any? = { it is PrimarySectionItem }
    val favoriteProfileKey = ItemTypeMatcher.T7
    val lastProfileMatcher: (Any?) -> Any? = { it is SecondarySectionItem }
    val lastProfileKey = ItemTypeMatcher.T13
    val postsHeaderMatcher: (Any?) -> Any? = { it is PostsPlaceholder }
    val postsHeaderKey = ItemTypeMatcher.T15
    val postMatcher = ItemTypeMatcher.T18
    val postKey = ItemTypeMatcher.T19
    val storyMatcher: (Any?) -> Any? = { it is StoriesSectionItem }
    val storyKey = ItemTypeMatcher.T21
}

/** The row makers of the overview's item kinds. */
object BindingInflaters {
    val headerInflater = ListItemMatcher.M0
    val errorInflater = ListItemMatcher.M1
    val favoriteProfileInflater = ListItemMatcher.M4
    val lastProfileInflater = ListItemMatcher.M5
    val postsHeaderInflater = ListItemMatcher.M6
    val postInflater = ListItemMatcher.M7
    val storyInflater = ListItemMatcher.M8
}
