/*
 * Moves the viewer to page. It stores page as currentIndex, calls playSelectionAnimation with the
 * item count, then calls prepareMediaItem with the item list and this object as continuation. Both
 * reads cast itemsState.value to ItemsState, which throws if it holds null or another type.
 */
package app.mediaviewer

import coroutines.SuspendLambda
import app.download.model.ItemsState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SetPageContinuation(
    private val viewModel: DownloadViewModel,
    private val page: Int,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return SetPageContinuation(viewModel, page, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SetPageContinuation).invokeSuspend(Unit)
    }

    @Suppress("ACCIDENTAL_OVERRIDE") // the JVM method of the stdlib member, see coroutines.SuspendLambda
    override fun invokeSuspend(result: Any?): Any? {
        android.support.v4.media.session.b_2.a0(result)

        // Stored before either call below, so both run after the new index is in place.
        viewModel.currentIndex = page

        val current = viewModel.itemsState.value as ItemsState
        viewModel.playSelectionAnimation(current.items.size)

        // Read again instead of reusing current, so prepareMediaItem gets what itemsState holds
        // after playSelectionAnimation returns.
        val items = viewModel.itemsState.value as ItemsState
        viewModel.prepareMediaItem(items.items, this as Continuation<Unit>)
        return Unit
    }
}
