/*
 * Saves a name through viewModel.loadingController, acting as a suspend function of a String.
 * create stores its first argument in name, and invoke runs the body on that fresh instance.
 * invokeSuspend returns the result of save as its own, so a suspension from save reaches the
 * caller.
 */
package app.mediaviewer

import coroutines.SuspendLambda
import kotlin.coroutines.Continuation

class SaveNameContinuation(
    private val viewModel: DownloadViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<String, Continuation<Unit>, Any?> {
    /**
     * Set only by create; the body casts it to String, which throws if it holds anything else.
     */
    private var name: Any? = null

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val handler = SaveNameContinuation(viewModel, continuation as Continuation<Any?>)
        handler.name = value
        return handler
    }

    override fun invoke(p1: String, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SaveNameContinuation).invokeSuspend(Unit)
    }

    @Suppress("ACCIDENTAL_OVERRIDE") // the JVM method of the stdlib member, see coroutines.SuspendLambda
    override fun invokeSuspend(result: Any?): Any? {
        android.support.v4.media.session.b_2.a0(result)
        return viewModel.loadingController.save(name as String, this as Continuation<Unit>)
    }
}
