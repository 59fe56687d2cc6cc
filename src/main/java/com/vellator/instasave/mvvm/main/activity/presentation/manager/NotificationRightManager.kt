package com.vellator.instasave.mvvm.main.activity.presentation.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import main.MainFragment

import navigation.AppFragmentManager

import listener.NotificationBackStackListener

class NotificationRightManager(
    val activity: AppCompatActivity,
    val fragmentManager: AppFragmentManager,
    val containerId: Int
) : LifecycleObserver {

    /**
     * These flags are static, so all instances share them and the latest lifecycle event from any
     * instance wins.
     */
    companion object {
        @JvmField
        var isNotificationAllowed: Boolean = true
        @JvmField
        var isStopped: Boolean = true
    }

    // Class of the currently shown fragment, kept up to date by the back stack listener
    var fragmentClass: Class<*> = MainFragment::class.java

    private val backStackListener = NotificationBackStackListener(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        activity.supportFragmentManager.addOnBackStackChangedListener(
            backStackListener
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // This matches the ON_CREATE registration, so the listener does not outlive the activity.
        activity.supportFragmentManager.removeOnBackStackChangedListener(
            backStackListener
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // While started, notifications are blocked only when MainFragment is on screen. onStop
        // allows them again.
        isNotificationAllowed = fragmentClass != MainFragment::class.java
        isStopped = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        isNotificationAllowed = true
        isStopped = true
    }
}
