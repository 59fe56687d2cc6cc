package app.log

// The one app logger under the name these callers import.
typealias AppLogger = logging.AppLogger
