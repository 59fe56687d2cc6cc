/*
 * Selects which LifecycleOwner scopes a view-backed property, depending on kind and the type of
 * thisRef.
 */
package viewbinding

import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import ui.base.BaseViewHelper

class LifecycleOwnerProperty(val kind: Int, function: Function1<*, *>) : BaseViewHelper(0) {
    init {
        // The function is kept in the inherited second field; a function that is not a Lambda
        // fails this cast.
        this.second = function as Lambda<*>
    }

    override fun getLifecycleOwner(thisRef: Any?): LifecycleOwner {
        // Kind 0 uses the activity. Kind 1 uses a dialog-showing DialogFragment itself, or
        // otherwise its view lifecycle. Any other kind uses the Fragment's view lifecycle. When a
        // fragment has no view, the framework's IllegalStateException is rethrown with a clearer
        // message.
        return when (this.kind) {
            0 -> thisRef as ComponentActivity
            1 -> {
                var dialogFragment = thisRef as DialogFragment
                return if (dialogFragment.showsDialog) {
                    dialogFragment
                } else {
                    try {
                        dialogFragment.getViewLifecycleOwner()
                    } catch (unused: IllegalStateException) {
                        throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")
                    }
                }
            }
            else -> {
                try {
                    (thisRef as Fragment).getViewLifecycleOwner()
                } catch (unused2: IllegalStateException) {
                    throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")
                }
            }
        }
    }
}
