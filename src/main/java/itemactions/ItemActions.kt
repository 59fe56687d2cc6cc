package itemactions

// A failed download's buttons' handler, under the name the error row's binder casts it to.
typealias ItemActions = app.main.HomeActionLambda
