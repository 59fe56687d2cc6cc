package crash

// The one app logger under the name these callers import.
typealias CrashReporter = logging.AppLogger
