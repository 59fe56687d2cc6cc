package mediaplayer

/** The media viewer's attached players, as the page binders register them. */
typealias PlayerHolder = mediaitems.SelectedMedia
