/*
 * Turns several one-shot callbacks into a resumption of a single suspended continuation. A consent
 * form load failure resumes with a failure wrapper. Task completion resumes with a success Unit
 * whatever the task's outcome. r resumes by throwing, o passes the response through, and
 * initialization completion resumes with plain Unit.
 */
package com.appodeal.ads.regulator.usecases

import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.yandex.mobile.ads.common.InitializationListener
import hj.K
import hj.c_2
import hj.f_2
import ki.k_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ConsentFormContinuation(
    private val continuation: k_2<Any?>,
) : OnConsentFormLoadFailureListener, OnCompleteListener<Any?>, f_2, InitializationListener {

    override fun onConsentFormLoadFailure(error: ConsentManagerError) {
        continuation.resume(error.asFailure())
    }

    override fun onComplete(it: Task<Any?>) {
        // Only this callback checks isActive, so a completion after the continuation has finished
        // is dropped.
        if (continuation.isActive) {
            continuation.resume(Unit.asSuccess())
        }
    }

    override fun r(call: c_2, e: Throwable) {
        continuation.resumeWithException(e)
    }

    override fun o(call: c_2, response: K) {
        continuation.resume(response)
    }

    override fun onInitializationCompleted() {
        continuation.resume(Unit)
    }
}
