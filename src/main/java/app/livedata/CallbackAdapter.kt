/*
 * Adapts one lambda to two callback roles. The constructor used must match the role, because each
 * call site casts the lambda to its own arity.
 */
package app.livedata

import android.view.MenuItem
import androidx.appcompat.widget.O0_2
import androidx.lifecycle.I_2
import com.vellator.instasave.R
import kotlin.jvm.internal.Lambda

class CallbackAdapter : I_2<Any?>, O0_2 {

    val callback: Lambda<*>

    constructor(callback: () -> Any?) {
        this.callback = callback as Lambda<*>
    }

    constructor(callback: (Any) -> Any?) {
        this.callback = callback as Lambda<*>
    }

    override fun a(value: Any?) {
        value ?: return
        (callback as (Any) -> Any?).invoke(value)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.mi_clear) {
            (callback as () -> Any?).invoke()
        }
        // Every menu item counts as handled, but only mi_clear runs the callback.
        return true
    }

}
