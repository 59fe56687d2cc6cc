package androidx.lifecycle

/** Observer under the name the app's live-data classes use, with onChanged as a. */
fun interface I_2<T> : Observer<T> {

    fun a(value: T)

    override fun onChanged(value: T) = a(value)
}
