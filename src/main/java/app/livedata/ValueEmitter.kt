package app.livedata

class ValueEmitter {

    val liveData = SingleLiveEvent()
    var enabled = true

    fun emit(data: Any?) {
        // Nothing is forwarded while disabled; a null payload throws here.
        if (enabled) liveData.k(data!!)
    }

}
