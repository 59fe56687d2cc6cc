package app.common

/** A post's kind as the home grid reads it: the one the database stores. */
typealias MediaType = app.download.model.MediaType
