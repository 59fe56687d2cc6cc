/*
 * Acts as the lazy initializer for a SpanBounds that takes the owner's view and resolver, and maps
 * any type other than 0 to 1.
 */
package text

class SpanBoundsFactory(
    private val owner: BackgroundSpanDrawer,
    private val type: Int,
) : () -> SpanBounds {
    override fun invoke(): SpanBounds {
        return SpanBounds(owner.view, owner.resolver, if (type == 0) 0 else 1)
    }
}
