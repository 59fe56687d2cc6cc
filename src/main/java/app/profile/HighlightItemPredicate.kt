/*
 * Matches only HighlightItem instances; null and any other type yield false.
 */
package app.profile

object HighlightItemPredicate : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        return it is HighlightItem
    }
}
