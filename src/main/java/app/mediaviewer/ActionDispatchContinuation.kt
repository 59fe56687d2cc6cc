/*
 * Handles one ActionItem for DownloadViewModel as a coroutine body. invoke builds a fresh instance
 * through create on the caller's continuation and runs invokeSuspend on it. invokeSuspend picks a
 * branch by the action's ordinal. A branch hands permissionEvent to e_2.g, emits on downloadEvent
 * or shareEvent, or first runs MainThreadTask on MainDispatcherHolder.dispatcher. Every branch
 * returns Unit.
 */
package app.mediaviewer

import actions.ActionItem
import concurrency.CoroutineHelper
import coroutines.SuspendLambda
import dispatching.MainDispatcherHolder
import tasks.MainThreadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import mediaitems.ErrorItem

/**
 * action, viewModel and request are passed unchanged to each instance that create builds; only the
 * continuation differs.
 */
class ActionDispatchContinuation(
    private val action: ActionItem,
    private val viewModel: DownloadViewModel,
    private val request: ErrorItem,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return ActionDispatchContinuation(action, viewModel, request, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ActionDispatchContinuation).invokeSuspend(Unit)
    }

    @Suppress("ACCIDENTAL_OVERRIDE") // the JVM method of the stdlib member, see coroutines.SuspendLambda
    override fun invokeSuspend(result: Any?): Any? {
        android.support.v4.media.session.b_2.a0(result)

        val ctrl = viewModel.permissionEvent

        // Branches follow the declaration order of ActionItem
        when (action.ordinal) {
            0 -> {
                com.bumptech.glide.e_2.g(ctrl)
                return Unit
            }
            8 -> {
                // The !! throws NullPointerException when request.label is null, so nothing is
                // emitted in that case.
                viewModel.downloadEvent.emit(request.label!!)
                return Unit
            }
            2 -> {
                viewModel.shareEvent.emit(Unit)
                return Unit
            }
            3 -> {
                val defaultDispatcher = Dispatchers.Default
                // MainThreadTask(2, null) runs on the main dispatcher with this object as
                // continuation, and only after that call returns is permissionEvent handed to
                // e_2.g.
                CoroutineHelper.withContext(
                    MainDispatcherHolder.dispatcher,
                    MainThreadTask(2, null),
                    this as Continuation<Unit>
                )
                com.bumptech.glide.e_2.g(ctrl)
                return Unit
            }
            else -> {
                // Ordinals 1, 4 to 7 and anything above 8 end here; for example, ordinal 5 passes
                // a message naming the action to b_2.v and returns Unit.
                com.bumptech.glide.b_2.v("No handler for action $action")
                return Unit
            }
        }
    }
}
