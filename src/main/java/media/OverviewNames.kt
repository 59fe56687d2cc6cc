package media

// The overview's error rows under the names app/items uses.

typealias ActionItem = actions.ActionItem

typealias MediaTrack = errors.ErrorInfo
