/*
 * Ties a FragmentCallback to the activity's lifecycle and tracks start and stop in shared flags.
 * The callback is added to the support fragment manager's n list on create and removed on destroy.
 * Start and stop rewrite the two companion flags, which all instances share, so the most recent
 * event from any observer decides their values.
 */
package app.fragments

import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.main.MainFragment
import app.navigation.FragmentNavigator
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity

class FragmentLifecycleObserver(
    val activity: MainActivity,
    val fragmentManager: FragmentNavigator,
    @IdRes val containerId: Int,
) : LifecycleObserver {
    var fragmentClass: Class<*> = MainFragment::class.java
    /**
     * The same instance is added and removed, so removal finds the object that was registered.
     */
    val callback = FragmentCallback(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        activity.getSupportFragmentManager().n.add(callback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        activity.getSupportFragmentManager().n.remove(callback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Restoring is turned off only while fragmentClass is still the default MainFragment.
        restoreEnabled = fragmentClass != MainFragment::class.java
        initialStart = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        restoreEnabled = true
        initialStart = true
    }

    companion object {
        /**
         * Both flags start out true, the same values onStop sets.
         */
        var restoreEnabled = true
        var initialStart = true
    }
}
