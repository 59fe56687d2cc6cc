package app.profile

// Passes the item through; the payload list is ignored.
object HighlightItemsAppender : (Any?, List<Any?>) -> Any? {
    /**
     * Returns the same instance, so callers receive no copy of the item.
     */
    override fun invoke(item: Any?, payloads: List<Any?>): Any? {
        return item
    }
}
