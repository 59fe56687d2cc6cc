package g8

// The download-state store's entries and their state, under the names it imports.
typealias TrackedEntry = app.download3.WorkerInfo
typealias EntryUpdate = app.download3.EntryUpdate
