/*
 * Packs several small three-parameter suspend lambdas into one class, with the behaviour picked by
 * an index fixed at construction. invoke() builds a fresh instance holding captured values or call
 * arguments in localValue1 and localValue2, then starts it through invokeSuspend. invokeSuspend is
 * a two-state machine driven by label: state 0 starts the selected body, which may suspend, and
 * state 1 returns the value it is resumed with.
 */
package app.sessions

import android.util.Log

import app.api.ClientCall
import app.caption.DelayedUpdate
import app.caption.ReelUrlResolver
import app.download.dao.HighlightRepo
import app.result.ApiResult
import app.util4.Validator
import auth.TokenProvider
import users.User

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda of three parameters whose body is selected by [index].
 */
@Suppress("UNCHECKED_CAST")
class CoroutineLambda : coroutines.SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Resume state is 0 before the body starts and 1 after it has been started, and any other
     * value makes invokeSuspend throw.
     */
    var label = 0
    /**
     * The meaning of both slots depends on index; for index 0, they hold a FlowCollector and a
     * Throwable.
     */
    var localValue1: Any? = null
    var localValue2: Any? = null
    val index: Int

    /**
     * Captures only value2 and fixes the arity at 3; invoke uses this for indexes 2 to 5 and then
     * places p2 in localValue1.
     */
    constructor(index: Int, value2: Any?, completion: Continuation<Any?>?) : super(3, completion) {
        this.index = index
        localValue2 = value2
    }

    /**
     * Nothing is captured; the caller fills both slots afterwards, as invoke does for indexes 0, 7
     * and 8.
     */
    constructor(arity: Int, completion: Continuation<Any?>?, index: Int) : super(arity, completion) {
        this.index = index
    }

    /**
     * Copies both captured values; indexes 1 and 6 use this, and their bodies ignore the call
     * arguments.
     */
    constructor(value1: Any?, value2: Any?, completion: Continuation<Any?>?, index: Int) : super(3, completion) {
        this.index = index
        localValue1 = value1
        localValue2 = value2
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The third argument is the caller's continuation, and each call builds a new instance
        // bound to it, leaving this instance's slots untouched.
        val continuation = p3 as Continuation<Any?>
        return when (index) {
            0 -> {
                // The first two call arguments become the slots; for index 7, p1 is the collector
                // and p2 is the state array.
                val lambda = CoroutineLambda(3, continuation, 0)
                lambda.localValue1 = p1
                lambda.localValue2 = p2
                lambda.invokeSuspend(Unit)
            }
            1 -> CoroutineLambda(localValue1, localValue2, continuation, 1).invokeSuspend(Unit)
            2 -> {
                val lambda = CoroutineLambda(2, localValue2, continuation)
                // p1 is dropped, and the captured value carried in localValue2 stays beside p2.
                lambda.localValue1 = p2
                lambda.invokeSuspend(Unit)
            }
            3 -> {
                val lambda = CoroutineLambda(3, localValue2, continuation)
                lambda.localValue1 = p2
                lambda.invokeSuspend(Unit)
            }
            4 -> {
                val lambda = CoroutineLambda(4, localValue2, continuation)
                lambda.localValue1 = p2
                lambda.invokeSuspend(Unit)
            }
            5 -> {
                val lambda = CoroutineLambda(5, localValue2, continuation)
                lambda.localValue1 = p2
                lambda.invokeSuspend(Unit)
            }
            6 -> CoroutineLambda(localValue1, localValue2, continuation, 6).invokeSuspend(Unit)
            7 -> {
                val lambda = CoroutineLambda(3, continuation, 7)
                lambda.localValue1 = p1
                lambda.localValue2 = p2
                lambda.invokeSuspend(Unit)
            }
            else -> {
                // Every index above 7 maps to body 8, so an unlisted index still runs the
                // state-swap body.
                val lambda = CoroutineLambda(3, continuation, 8)
                lambda.localValue1 = p1
                lambda.localValue2 = p2
                lambda.invokeSuspend(Unit)
            }
        }
    }

    public override fun invokeSuspend(value: Any?): Any? {
        return when (label) {
            0 -> {
                android.support.v4.media.session.b_2.a0(value)
                // Label advances before the body starts, so a resume after suspension lands in
                // state 1 and does not rerun the body.
                label = 1
                val body: suspend () -> Any? = {
                    when (index) {
                        0 -> {
                            val collector = localValue1 as FlowCollector<Any?>
                            Log.e("FirebaseSessionsRepo", "Error reading stored session data.", localValue2 as Throwable?)
                            // After logging, the collector receives a state built with true, and
                            // its slot is cleared before the emit.
                            val emptyState = b0.b_2(true)
                            localValue1 = null
                            collector.emit(emptyState)
                            Unit
                        }
                        1 -> {
                            val resolver = localValue1 as ReelUrlResolver
                            val client = resolver.client
                            // The call runs on the client's own dispatcher, and its result must be
                            // an ApiResult or the cast throws.
                            val response = ki.A_2.J(
                                client.dispatcher as CoroutineDispatcher,
                                ClientCall(client, localValue2 as String, null)
                            ) as ApiResult<*>
                            response.handle(DelayedUpdate(resolver, null))
                        }
                        2 -> {
                            // Indexes 2 to 5 share one rule: refresh only when the result passes
                            // the check, otherwise yield false. Index 5 writes the test inverted
                            // but has the same outcome.
                            if (Validator.check(localValue1 as ApiResult<*>)) {
                                TokenProvider.refresh()
                            } else false
                        }
                        3 -> {
                            if (Validator.check(localValue1 as ApiResult<*>)) {
                                TokenProvider.refresh()
                            } else false
                        }
                        4 -> {
                            if (Validator.check(localValue1 as ApiResult<*>)) {
                                TokenProvider.refresh()
                            } else false
                        }
                        5 -> {
                            if (!Validator.check(localValue1 as ApiResult<*>)) {
                                false
                            } else {
                                TokenProvider.refresh()
                            }
                        }
                        6 -> {
                            HighlightRepo.load(localValue1 as HighlightRepo, localValue2 as User)
                        }
                        7 -> {
                            val collector = localValue1 as FlowCollector<Any?>
                            val states = localValue2 as Array<f2.c_2>
                            val met = f2.a_2.a
                            // The first state that differs from the marker is emitted, or the
                            // marker itself if all match or the array is empty; [met, x, y] emits
                            // x.
                            collector.emit(states.firstOrNull { it != met } ?: met)
                            Unit
                        }
                        else -> {
                            val previous = localValue1 as app.flow.N_2
                            val next = localValue2 as app.flow.N_2
                            // The stored state is replaced before the old state's target is
                            // cleared with null, and the new state is returned.
                            localValue1 = next
                            (previous.b.g as ki.t0_2).n(null)
                            next
                        }
                    }
                }
                // This object acts as the body's continuation, so if the body suspends, the
                // suspension marker is returned and the later resume re-enters at label 1.
                body.startCoroutineUninterceptedOrReturn(this)
            }
            1 -> {
                android.support.v4.media.session.b_2.a0(value)
                // The resumed value becomes the lambda's final result.
                value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
