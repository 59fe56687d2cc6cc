package com.google.android.play.core.appupdate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The app's flow helper under this name. */
object FlowCollector {

    /** Collects the flow while the owner is started; collection stops with the owner. */
    @JvmStatic
    fun <T> launchCollect(flow: Flow<T>, owner: LifecycleOwner, collector: kotlinx.coroutines.flow.FlowCollector<T>): Job =
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect(collector) }
        }
}
