package selection

/** A row's click with the row's model, as the running downloads' rows hand theirs on. */
typealias ItemSelectCallback = (Any?) -> Any?
