/*
 * Suspend lambda that submits one Request through the fragment's adapter. It increments the
 * submitter's submitCount, wraps the collector and the request in a RequestBlock, and passes that
 * to the collector's runner.runBlock with 0 as the first argument and itself as the continuation.
 * A suspension is passed up as COROUTINE_SUSPENDED. The resume at state 1 rethrows any failure or
 * finishes with Unit, and other states throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import app.flow.Request
import app.flow.RequestBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class RunRequestContinuation(
    val viewModel: MainFragment,
    val request: Request,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    var state = 0

    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RunRequestContinuation(viewModel, request, completion as Continuation<Any?>)
    }

    override fun invoke(o: Any?, o1: Continuation<Any?>): Any? {
        return (create(o as CoroutineScope, o1) as RunRequestContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        val result = COROUTINE_SUSPENDED
        return when (state) {
            0 -> {
                o.getOrThrow()
                MainFragment.sentryHint
                val adapter = viewModel.getAdapter()
                state = 1
                val submitter = adapter.dataSubmitter
                // The count rises before runBlock runs, so it includes requests that are still
                // suspended or that later fail.
                submitter.submitCount.incrementAndGet()
                val collector = submitter.collector
                if (collector.runner.runBlock(0, RequestBlock(collector, request, null), this) === result) {
                    result
                } else {
                    Unit
                }
            }
            1 -> {
                o.getOrThrow()
                Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
