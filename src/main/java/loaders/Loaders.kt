package loaders

// The list's marks of a failed download's error as seen, under the names its view model imports.
typealias LoadInfoTask = app.database.jobs.LoadInfoTask

typealias LoadMediaTask = app.database.jobs.LoadMediaTask
