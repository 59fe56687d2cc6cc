package files

// The saved-file deleter under the name the media worker imports.
typealias FileDeleter = app.files.FileDeleter
