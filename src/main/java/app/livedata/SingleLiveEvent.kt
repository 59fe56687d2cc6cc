/*
 * Wraps every observer passed to e or f in a PendingObserver before handing it to the superclass.
 * j arms all wrappers before passing the value on. A wrapper forwards only while armed and then
 * disarms itself, so each observer gets at most one delivery per j call.
 */
package app.livedata

import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.lifecycle.H_2
import androidx.lifecycle.I_2
import androidx.lifecycle.LifecycleOwner
import app.util.ErrorReporter

class SingleLiveEvent : H_2<Any?>() {

    var subscriptions = ArrayMap<Any, Any>()
    /**
     * j uses this set to arm the wrappers, and i uses it to find the wrapper around a given
     * observer.
     */
    val wrappers = ArraySet<PendingObserver>(0)

    override fun e(owner: LifecycleOwner, observer: I_2<in Any?>) {
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.e(owner, wrapper)
    }

    override fun f(observer: I_2<in Any?>) {
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.f(wrapper)
    }

    override fun g() {
        subscriptions.forEach { ErrorReporter.report(it.value); throw NullPointerException() }
    }

    override fun h() {
        subscriptions.forEach { ErrorReporter.report(it.value); throw NullPointerException() }
    }

    /**
     * Accepts either a wrapper or the observer it wraps. For a raw observer, only the first
     * matching wrapper is removed and passed on, and an observer that matches none is ignored.
     */
    override fun i(observer: I_2<in Any?>) {
        if (wrappers.remove(observer)) super.i(observer)
        else {
            val iterator = wrappers.iterator()
            while (iterator.hasNext()) {
                val wrapper = iterator.next()
                if (wrapper.observer == observer) {
                    iterator.remove()
                    super.i(wrapper)
                    break
                }
            }
        }
    }

    override fun j(value: Any?) {
        wrappers.forEach { it.pending = true }
        super.j(value)
    }

}
