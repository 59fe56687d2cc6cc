package app.home

// The welcome pages' binders reach ActionHandler under this name.
typealias BindingActionHandler = ActionHandler
