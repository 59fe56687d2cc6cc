package app.utils

// The support helpers under the name these callers import.
typealias AppUtils = app.share2.AppUtils
