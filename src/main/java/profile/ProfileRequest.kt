package profile

/** The profile the viewer's menu opens. */
typealias ProfileRequest = app.model2.ItemModel
