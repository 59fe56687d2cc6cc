package util

// The insets helpers under the name the appearance screen calls.
typealias CommonUtils = insets.InsetsUtils
