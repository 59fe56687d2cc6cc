package media

/** A post's kind: the one the database stores. */
typealias MediaType = app.download.model.MediaType
