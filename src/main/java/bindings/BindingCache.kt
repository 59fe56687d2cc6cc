package bindings

import android.view.View

/** Binds a view with a binding class's static bind(View). */
object BindingCache {

    fun <T> binderFor(bindingClass: Class<T>): Binder<T> = Binder(bindingClass)

    class Binder<T>(private val bindingClass: Class<T>) {
        @Suppress("UNCHECKED_CAST")
        fun bind(view: View): T = bindingClass.getMethod("bind", View::class.java).invoke(null, view) as T
    }
}
