package app.support

// The help menu under the name the home screen opens it by.
typealias SupportScreen = app.quanofen.SupportScreen
