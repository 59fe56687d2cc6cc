package app.text

// What a text row's click hands its model to.
typealias TextAdapterDelegate = (Any?) -> Any?
