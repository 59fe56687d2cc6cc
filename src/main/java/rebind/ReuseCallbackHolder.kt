/*
 * On construction, adds this holder's ReuseCallback to the given DivElement's callbacks while
 * holding that element's lock; pendingValue starts as null and changed as false.
 */
package rebind

import views.DivElement
import java.lang.ref.WeakReference

internal class ReuseCallbackHolder(div2View: DivElement) {

    companion object {
        private var sharedRef: WeakReference<ReuseCallbackHolder>? = null
    }

    val callback: ReuseCallback = ReuseCallback(this)
    var pendingValue: Any? = null
    var changed: Boolean = false

    init {
        synchronized(div2View.lock) {
            div2View.callbacks.add(callback)
        }
    }
}
