/*
 * Casts a value from the provider to ActivityContext, throwing if it is another type, and suspends
 * until a resumed activity is available.
 */
package com.appodeal.ads.regulator.usecases

import androidx.appcompat.app.p_2
import com.appodeal.ads.context.ActivityContext

internal class ResumedActivityAwaiter(private val contextProvider: p_2) {

    suspend fun await() =
        (contextProvider.b as ActivityContext).activityProvider.awaitResumedActivity()
}
