package dialog

// Both return the first argument and ignore the list
val ListMatcher: (Any?, List<Any?>) -> Any? = { item, _ -> item }
/**
 * This behaves the same as ListMatcher but is a separate lambda instance.
 */
val MapMatcher: (Any?, List<Any?>) -> Any? = { item, _ -> item }
