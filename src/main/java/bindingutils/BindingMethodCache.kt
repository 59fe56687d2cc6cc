package bindingutils

import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/** The static bind and inflate methods of the binding classes, looked up once per class. */
object BindingMethodCache {

    @JvmField
    val inflateMethods = HashMap<Class<*>, Any>()

    private val binders = HashMap<Class<*>, Binder>()

    @JvmStatic
    fun binderFor(bindingClass: Class<*>): Binder =
        binders.getOrPut(bindingClass) { Binder(bindingClass.getMethod("bind", View::class.java)) }

    /** A binding class's bind(View). */
    class Binder(private val method: Method) {
        fun bind(view: View): ViewBinding = method.invoke(null, view) as ViewBinding
    }
}

/** A binding class's inflate method; kind 0 takes (inflater, parent, attachToParent). */
class InflateMethod(val method: Method, val kind: Int)
