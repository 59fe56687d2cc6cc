package logging

// The one app logger under the name these callers import.
typealias Logger = logging.AppLogger
