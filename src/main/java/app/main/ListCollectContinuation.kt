/*
 * Suspend lambda invoked with a List that runs ListProcessor.prepareItems and then
 * ListProcessor.processItems on the processor, in that order, passing itself as the continuation.
 * state tracks progress: 0 starts the work, 1 resumes after prepareItems has suspended, and 2
 * resumes after processItems has suspended and then finishes. Any other state throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class ListCollectContinuation(
    val processor: ListProcessor,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Keeps the list across a suspension in prepareItems; it is cleared before processItems
     * because nothing later reads it.
     */
    var item: Any? = null
    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collectContinuation = ListCollectContinuation(processor, completion as Continuation<Any?>)
        collectContinuation.item = value
        return collectContinuation
    }

    override fun invoke(o: Any?, o1: Continuation<Any?>): Any? =
        (create(o as List<*>, o1) as ListCollectContinuation).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        val result = COROUTINE_SUSPENDED
        val item: List<*>
        when (state) {
            0 -> {
                o.getOrThrow()
                item = this.item as List<*>
                this.item = item
                // Set before prepareItems is called so that a resume continues into processItems
                // rather than preparing again.
                state = 1
                if (ListProcessor.prepareItems(processor, item, this) === result) {
                    return result
                }
            }
            1 -> {
                item = this.item as List<*>
                o.getOrThrow()
            }
            2 -> {
                o.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        this.item = null
        state = 2
        return if (ListProcessor.processItems(processor, item, this) === result) result else Unit
    }
}
