package app.bindingitem

// The row that an item kind makes of a model.
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias AbstractModelItem<Model, Holder> = BindingItem
