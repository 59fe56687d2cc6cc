/*
 * Handles an ActionItem for DownloadViewModel by its named constants, unlike the ordinal switch in
 * ActionDispatchContinuation. REFRESH and DELETE set isLoading before handing permissionEvent to
 * e_2.g; DELETE first runs MainThreadTask on the main dispatcher. RETRY and COMPLETE hand their
 * own events to e_2.g, and CANCEL emits on shareEvent. DOWNLOAD emits a profile address and
 * OPEN_BROWSER restarts loading. Every branch returns Unit.
 */
package app.mediaviewer

import actions.ActionItem
import concurrency.CoroutineHelper
import coroutines.SuspendLambda
import dispatching.MainDispatcherHolder
import app.download.model.Caption
import tasks.MainThreadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

class ShareContinuation(
    private val action: ActionItem,
    private val viewModel: DownloadViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return ShareContinuation(action, viewModel, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ShareContinuation).invokeSuspend(Unit)
    }

    @Suppress("ACCIDENTAL_OVERRIDE") // the JVM method of the stdlib member, see coroutines.SuspendLambda
    override fun invokeSuspend(result: Any?): Any? {
        android.support.v4.media.session.b_2.a0(result)
        val ctrl = viewModel.permissionEvent

        when (action) {
            ActionItem.REFRESH -> {
                viewModel.isLoading = true
                com.bumptech.glide.e_2.g(ctrl)
                return Unit
            }
            ActionItem.RETRY -> {
                com.bumptech.glide.e_2.g(viewModel.retryEvent)
                return Unit
            }
            ActionItem.CANCEL -> {
                viewModel.shareEvent.emit(Unit)
                return Unit
            }
            ActionItem.DELETE -> {
                // isLoading is set before the main-dispatcher call, so it is already true while
                // MainThreadTask runs.
                viewModel.isLoading = true
                val defaultDispatcher = Dispatchers.Default
                CoroutineHelper.withContext(
                    MainDispatcherHolder.dispatcher,
                    MainThreadTask(2, null),
                    this as Continuation<Unit>
                )
                com.bumptech.glide.e_2.g(ctrl)
                return Unit
            }
            ActionItem.DOWNLOAD -> {
                // The cast throws when postInfoState holds null or a non-Caption. The emitted
                // address is a fixed web prefix followed by the username, and it goes out on
                // cancelEvent.
                val info = viewModel.postInfoState.value as Caption
                val uri = "https://www.instagram.com/" + info.username
                viewModel.cancelEvent.emit(uri)
                return Unit
            }
            ActionItem.OPEN_BROWSER -> {
                viewModel.restartLoading(this as Continuation<Unit>)
                return Unit
            }
            ActionItem.COMPLETE -> {
                com.bumptech.glide.e_2.g(viewModel.completeEvent)
                return Unit
            }
            else -> return Unit
        }
    }
}
