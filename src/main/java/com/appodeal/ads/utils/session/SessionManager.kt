/*
 * Process-wide entry point that exposes session info and lifecycle callback registration by
 * handing both to one private SessionTracker running on Dispatchers.Default.
 */
package com.appodeal.ads.utils.session

import androidx.appcompat.app.p_2
import androidx.appcompat.view.menu.d_2
import com.appodeal.ads.context.ActivityContext
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.storage.KeyValueStorage
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update

object SessionManager : SessionProvider {
    override fun getSessionInfo(): SessionInfo? = tracker.getSessionInfo()

    fun registerLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) {
        // Appended through an atomic update, so concurrent registrations are not lost.
        tracker.callbackRegistry.state.update { it + lifecycleCallback }
    }

    /**
     * Built when the object is first accessed, using the shared activity context and key-value
     * storage.
     */
    private val tracker = SessionTracker(
        scope = CoroutineScope(Dispatchers.Default + CoroutineName("ApdSessionManager")),
        contextProvider = ActivityContext.instance,
        sessionUpdater = p_2(d_2(KeyValueStorage.instance))
    )
}
