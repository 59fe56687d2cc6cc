package listeners

import com.google.android.gms.tasks.OnSuccessListener

/** A task's success handed to a callback; the kind only tells the instances apart. */
class SuccessListenerAdapter<T>(private val callback: (T) -> Unit, kind: Int) : OnSuccessListener<T> {

    override fun onSuccess(result: T) = callback(result)
}
