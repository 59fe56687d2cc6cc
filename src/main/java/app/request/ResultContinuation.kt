/*
 * invokeSuspend stores the resumed value in res, sets the top bit of label, and calls
 * RequestContinue.callSuspend again with this object and two null arguments. The other fields hold
 * the values that call reads back from this object.
 */
package app.request

import coroutines.ContinuationImpl
import requests.RequestContinue
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

// Continuation state of RequestContinue.callSuspend
class ResultContinuation : ContinuationImpl {
    var res: Any? = null
    var label: Int = 0
    var scope: RequestScope? = null
    var items: List<*>? = null
    var resultRef: Ref.ObjectRef<*>? = null
    var optionsArray: Array<RequestOptions>? = null
    var currentOptions: RequestOptions? = null
    var index: Int = 0
    var size: Int = 0

    constructor(continuation: Continuation<*>?) : super(continuation)

    public final override fun invokeSuspend(result: Any?): Any? {
        this.res = result
        // The OR keeps the lower bits of label; for example, label 2 becomes -2147483646.
        this.label = this.label or Int.MIN_VALUE
        return RequestContinue.callSuspend(null, null, this)
    }
}
