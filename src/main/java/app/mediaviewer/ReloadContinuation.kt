/*
 * A coroutine body that calls viewModel.enqueueDownload with itself as continuation and then
 * returns Unit. invoke builds a fresh instance with create on the caller's continuation, so each
 * call runs on its own object. create does not keep the CoroutineScope argument, only the view
 * model.
 */
package app.mediaviewer

import coroutines.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ReloadContinuation(
    private val viewModel: DownloadViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return ReloadContinuation(viewModel, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ReloadContinuation).invokeSuspend(Unit)
    }

    @Suppress("ACCIDENTAL_OVERRIDE") // the JVM method of the stdlib member, see coroutines.SuspendLambda
    override fun invokeSuspend(result: Any?): Any? {
        android.support.v4.media.session.b_2.a0(result)
        viewModel.enqueueDownload(this as Continuation<Unit>)
        return Unit
    }
}
