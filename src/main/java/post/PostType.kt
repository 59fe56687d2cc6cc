package post

// A post's kind as the download tables store it, under the name the workers' entities import.
typealias PostType = app.download.model.MediaType
