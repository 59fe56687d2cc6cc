package viewerui

/** What a player page tells when it is bound: the page's attached player, to the media viewer. */
typealias ViewerItemListener = (Any?) -> Any?
