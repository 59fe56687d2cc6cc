/*
 * Suspend lambda that, run in a CoroutineScope, calls KeyUtils.handleKey with the fragment's
 * lazily created database holder, the given key and itself as the continuation. It returns
 * COROUTINE_SUSPENDED when handleKey suspends. The later resume at state 1 only rethrows a failure
 * from handleKey or completes with Unit. The scope argument is not kept, since each copy made by
 * create carries only the fragment and the key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import database.DatabaseHolder
import keys.KeyUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class ObserveTextContinuation(
    val viewModel: MainFragment,
    val key: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    var state = 0

    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ObserveTextContinuation(viewModel, key, completion as Continuation<Any?>)
    }

    override fun invoke(o: Any?, o1: Continuation<Any?>): Any? {
        return (create(o as CoroutineScope, o1) as ObserveTextContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        val result = COROUTINE_SUSPENDED
        return when (state) {
            0 -> {
                o.getOrThrow()
                val dbManager = viewModel.lazyMainVm.value as DatabaseHolder
                // Advanced before the call so that a resume does not call handleKey a second time.
                state = 1
                if (KeyUtils.handleKey(dbManager, key, this) === result) {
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
