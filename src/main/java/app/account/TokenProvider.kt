package app.account

/**
 * Both names denote one type, so values pass between packages unchanged.
 */
typealias TokenProvider = auth.TokenProvider
