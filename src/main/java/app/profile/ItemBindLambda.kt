package app.profile

// The list binders reach BindingAction under this name.
typealias ItemBindLambda = BindingAction
