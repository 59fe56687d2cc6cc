package app.livedata

import androidx.lifecycle.I_2

// Forwards a value only while it is marked as pending, so each value is delivered once.
class PendingObserver(
    val observer: I_2<in Any?>
) : I_2<Any?> {

    /**
     * Cleared on the first delivery, so repeats are skipped until it is set again.
     */
    var pending: Boolean = false

    override fun a(value: Any?) {
        if (pending) {
            pending = false
            observer.a(value)
        }
    }

}
