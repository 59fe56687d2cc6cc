package welcome

// The welcome pages' binders get their callback under this name.
typealias WelcomeListener = app.welcome.WelcomeSetupLambda
