package tasks

import viewbinding.PropertyClearObserver

/** A task posted to the main thread; kind picks the work. */
class SwitchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Releases the binding cached by a property whose owner was destroyed.
            25 -> (target as PropertyClearObserver).property.first = null
        }
    }
}
