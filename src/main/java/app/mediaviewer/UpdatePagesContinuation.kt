/*
 * Chooses how to show the loaded media by the number of items in itemsState. More than one item
 * goes to handleMediaList, exactly one goes to handleSingleMedia, and none hands noMediaEvent to
 * e_2.g. Both handlers get this object as continuation, and Unit is returned in every case.
 */
package app.mediaviewer

import coroutines.SuspendLambda
import app.download.model.ItemsState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class UpdatePagesContinuation(
    private val viewModel: DownloadViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return UpdatePagesContinuation(viewModel, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as UpdatePagesContinuation).invokeSuspend(Unit)
    }

    @Suppress("ACCIDENTAL_OVERRIDE") // the JVM method of the stdlib member, see coroutines.SuspendLambda
    override fun invokeSuspend(result: Any?): Any? {
        android.support.v4.media.session.b_2.a0(result)

        val items = viewModel.itemsState.value as ItemsState
        // The cast throws if itemsState holds null; for example, a count of 3 picks
        // handleMediaList, 1 picks handleSingleMedia, and 0 reaches the else branch.
        val count = items.items.size

        when {
            count > 1 -> {
                viewModel.handleMediaList(this as Continuation<Unit>)
            }
            count == 1 -> {
                viewModel.handleSingleMedia(this as Continuation<Unit>)
            }
            else -> {
                com.bumptech.glide.e_2.g(viewModel.noMediaEvent)
            }
        }
        return Unit
    }
}
