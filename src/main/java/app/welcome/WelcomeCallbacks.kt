package app.welcome

// The theme page's binder gets its two callbacks under these names.
typealias WelcomeCallback = WelcomeSetupLambda

typealias WelcomeThemeDelegate = WelcomeActionLambda
