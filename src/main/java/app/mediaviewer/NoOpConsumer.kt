/*
 * Accepts a Unit callback argument and does nothing with it.
 */
package app.mediaviewer

object NoOpConsumer : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
    }
}
