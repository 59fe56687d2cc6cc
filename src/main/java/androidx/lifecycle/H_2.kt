package androidx.lifecycle

/**
 * MutableLiveData under the name the app's live-data classes extend, with its members under the
 * short names they call and override. The real members hand on to the short ones, so an override
 * also sees the calls LiveData makes itself (postValue's setValue, a destroyed owner's
 * removeObserver, onActive and onInactive).
 */
open class H_2<T> : MutableLiveData<T>() {

    /** getValue */
    open fun d(): T? = super.getValue()

    /** observe */
    open fun e(owner: LifecycleOwner, observer: I_2<in T>) = super.observe(owner, observer)

    /** observeForever */
    open fun f(observer: I_2<in T>) = super.observeForever(observer)

    /** onActive */
    open fun g() {}

    /** onInactive */
    open fun h() {}

    /** removeObserver */
    open fun i(observer: I_2<in T>) = super.removeObserver(observer)

    /** setValue */
    @Suppress("UNCHECKED_CAST")
    open fun j(value: T?) = super.setValue(value as T)

    /** postValue */
    @Suppress("UNCHECKED_CAST")
    open fun k(value: T?) = super.postValue(value as T)

    override fun setValue(value: T) = j(value)

    @Suppress("UNCHECKED_CAST")
    override fun removeObserver(observer: Observer<in T>) {
        if (observer is I_2<*>) i(observer as I_2<in T>) else super.removeObserver(observer)
    }

    override fun onActive() = g()

    override fun onInactive() = h()
}
