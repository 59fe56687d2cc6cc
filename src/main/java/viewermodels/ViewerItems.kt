package viewermodels

// The page binders' names for the media viewer's pages and for a page's attached player.

typealias AudioViewerItem = mediaitems.AudioItem

typealias VideoViewerItem = mediaitems.VideoItem

typealias ViewerItem = mediaitems.SelectedMedia
