package params

import android.os.Bundle

/** The parameters of one analytics event. */
class EventParams(capacity: Int) {
    val bundle: Any = Bundle(capacity)

    fun putString(key: String, value: String) = (bundle as Bundle).putString(key, value)
}
