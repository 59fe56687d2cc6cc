package bottombar

/** The loading row under the feed's posts while the next page loads. */
class BottomBarItem
