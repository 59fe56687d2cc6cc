/*
 * Acts once on the current download type. A STORY loads preview data with this object as
 * continuation, a HIGHLIGHT emits Unit on navigationEvent, and any other value does nothing.
 * invoke makes a fresh instance through create, which keeps only the view model.
 */
package app.mediaviewer

import coroutines.SuspendLambda
import app.download.model.DownloadType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ObserveStateContinuation(
    private val viewModel: DownloadViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return ObserveStateContinuation(viewModel, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ObserveStateContinuation).invokeSuspend(Unit)
    }

    @Suppress("ACCIDENTAL_OVERRIDE") // the JVM method of the stdlib member, see coroutines.SuspendLambda
    override fun invokeSuspend(result: Any?): Any? {
        android.support.v4.media.session.b_2.a0(result)

        // The type is read through liveData once per run; a null type goes to the empty else
        // branch.
        val type = viewModel.downloadTypeState.liveData.value
        when (type) {
            DownloadType.STORY -> viewModel.loadPreviewData(this as Continuation<Unit>)
            DownloadType.HIGHLIGHT -> viewModel.navigationEvent.emit(Unit)
            else -> {}
        }
        return Unit
    }
}
