/*
 * Holds one H_2 and exposes it under several names. flow, liveData and data all return the same
 * object. update, set, post and the value setter all go through setValue.
 */
package app.livedata

import androidx.lifecycle.H_2

class StateHolder<T>(initialValue: T?) {

    @JvmField
    val state = H_2<T>()

    init {
        initialValue?.let(state::j)
    }

    /**
     * Throws NullPointerException when state.d() returns null.
     */
    fun getValue(): T = state.d()!!

    fun setValueIfChanged(value: Boolean?) {
        if (state.d() != value) setValue(value as T)
    }

    fun setValue(value: T?) {
        state.k(value)
    }

    fun update(value: T?) = setValue(value)

    fun set(value: T?) = setValue(value)

    fun post(value: T?) = setValue(value)

    val flow: H_2<T> get() = state

    val liveData: H_2<T> get() = state

    val data: H_2<T> get() = state

    fun requireValue(): T = getValue()

    var value: T
        @JvmName("value") get() = getValue()
        @JvmName("assign") set(value) = setValue(value)

}
