package app.mapping

// The response parsers under the name the stories tray's loader imports (kind 14, the tray).
typealias ResultMapper = app.mapper.ResponseHandler
