/*
 * On destroy, hands work for the property to the main thread. The other lifecycle callbacks only
 * call the interface defaults.
 */
package viewbinding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tasks.SwitchRunnable
import ui.base.BaseViewHelper

class PropertyClearObserver(val property: BaseViewHelper) : DefaultLifecycleObserver {
    companion object {
        /**
         * One handler on the main looper is shared by every instance, so posted tasks run on the
         * main thread whichever thread calls onDestroy.
         */
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears the property right away when the main handler rejects the task.
        if (!PropertyClearObserver.mainHandler.post(SwitchRunnable(this, 25))) {
            this.property.first = null
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
