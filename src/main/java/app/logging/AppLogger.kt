package app.logging

// The one app logger under the name these callers import.
typealias AppLogger = logging.AppLogger
