/*
 * Suspend lambda, run with a CoroutineScope, that takes the billing state flow from the fragment's
 * lazily created billing object. It hands a FlowCollectTask over that flow, with an
 * ObserveStateContinuation for the same fragment, to k0_2.r along with the scope. invoke builds a
 * fresh copy through create, which stores the scope, and starts it at state 0. State 1 handles a
 * resume in which the flow arrives as the resumed value instead, and any other state throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import app.sessions.FlowCollectTask
import billing.BillingManager
import billing.BillingUiState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import ni.i
import ni.k0_2

class CollectStateContinuation(
    val viewModel: MainFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Holds the CoroutineScope given to create; it is kept across a possible suspension so that
     * state 1 can reuse it.
     */
    var scope: Any? = null
    var state = 0

    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collectContinuation = CollectStateContinuation(viewModel, completion as Continuation<Any?>)
        collectContinuation.scope = o
        return collectContinuation
    }

    override fun invoke(o: Any?, o1: Continuation<Any?>): Any? =
        (create(o as CoroutineScope, o1) as CollectStateContinuation).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        val result = COROUTINE_SUSPENDED
        val scope: CoroutineScope
        when (state) {
            0 -> {
                o.getOrThrow()
                scope = this.scope as CoroutineScope
                // Both this cast and the BillingManager cast below must succeed, or a
                // ClassCastException ends the coroutine.
                val billingUiState = viewModel.lazyMenuHelper.value as BillingUiState
                this.scope = scope
                state = 1
                val stateFlow = (billingUiState as BillingManager).stateFlow
                if (stateFlow === result) {
                    return result
                }
                k0_2.r(FlowCollectTask(stateFlow as i, ObserveStateContinuation(viewModel, null), 4), scope)
            }
            1 -> {
                scope = this.scope as CoroutineScope
                val value = o.getOrThrow()
                k0_2.r(FlowCollectTask(value as i, ObserveStateContinuation(viewModel, null), 4), scope)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
