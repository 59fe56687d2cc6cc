/*
 * Keeps static flags that say whether notifications may be posted, and updates them as an
 * activity's lifecycle observer. The observer must be added to the activity's lifecycle, or none
 * of its callbacks run. On create it registers a back stack listener that keeps fragmentClass
 * current, and on destroy it removes it. On start, notifications are allowed only if the current
 * fragment is not MainFragment; on stop, both flags go back to allowed and stopped.
 */
package com.vellator.instasave.mvvm.main.activity.presentation.manager

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.vellator.instasave.main.App
import main.MainFragment

import navigation.AppFragmentManager

import listener.NotificationBackStackListener

class NotificationRightManager(
    val activity: AppCompatActivity,
    val fragmentManager: AppFragmentManager,
    val containerId: Int
) : LifecycleObserver {

    companion object {
        /**
         * Static and true by default, so notifications are allowed before the activity has ever
         * started.
         */
        @JvmField
        var isNotificationAllowed: Boolean = true
        @JvmField
        var isStopped: Boolean = true

        /** Whether the user lets the app post notifications. */
        val isGranted: Boolean get() = NotificationManagerCompat.from(App.context).areNotificationsEnabled()

        /** A short message in the app, shown by the workers on the main thread. */
        fun showMessage(messageRes: Int) = Toast.makeText(App.context, messageRes, Toast.LENGTH_SHORT).show()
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
        activity.supportFragmentManager.removeOnBackStackChangedListener(
            backStackListener
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Read once at start: if the app comes back to the foreground with MainFragment shown,
        // this becomes false.
        isNotificationAllowed = fragmentClass != MainFragment::class.java
        isStopped = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // While the activity is off screen, notifications are allowed whichever fragment was last
        // shown.
        isNotificationAllowed = true
        isStopped = true
    }
}
