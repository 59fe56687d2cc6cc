/*
 * Produces a ViewBinding for a fragment, chosen by kind. Kind 0 binds the fragment's existing
 * view. Any other kind inflates through a static inflate method that is found by reflection and
 * cached per binding class.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import bindingutils.BindingMethodCache
import bindingutils.InflateMethod
import kotlin.jvm.internal.Lambda

class ViewBindingInflater(val fragment: Fragment, val bindingClass: Class<*>, val kind: Int) : Lambda<ViewBinding>(1), Function1<Fragment, ViewBinding> {
    override fun invoke(it: Fragment): ViewBinding {
        return when (this.kind) {
            0 -> {
                val cache = BindingMethodCache.inflateMethods
                val bindingClass = this.bindingClass
                // requireView throws IllegalStateException when the fragment's view has not been
                // created yet or has been destroyed.
                val requireView: View = fragment.requireView()
                BindingMethodCache.binderFor(bindingClass).bind(requireView)
            }
            else -> {
                val cache = BindingMethodCache.inflateMethods
                var obj1 = cache.get(this.bindingClass)
                // The reflective lookup runs only on a cache miss, and later calls reuse the
                // stored InflateMethod.
                if (obj1 == null) {
                    // Prefers inflate(LayoutInflater, ViewGroup, boolean), else inflate(LayoutInflater, ViewGroup).
                    obj1 = try {
                        val method = this.bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE)
                        InflateMethod(method, 0)
                    } catch (unused: NoSuchMethodException) {
                        // When the two-parameter method is also missing, NoSuchMethodException
                        // reaches the caller and nothing is cached.
                        val method = this.bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        InflateMethod(method, 1)
                    }
                    cache.put(this.bindingClass, obj1)
                }
                var inflateMethod = obj1 as InflateMethod
                var layoutInflater = this.fragment.getLayoutInflater()

                if (inflateMethod.kind == 0) {
                    // The receiver is null because inflate is static. The fragment's
                    // LayoutInflater is passed with no parent and false, and a null result becomes
                    // a NullPointerException.
                    val returnValue = inflateMethod.method.invoke(null, layoutInflater, null, false)
                        ?: throw NullPointerException("null cannot be cast to non-null type VB")
                    return returnValue as ViewBinding
                } else {
                    // When the cached method is the two-parameter form, this throws instead of
                    // inflating.
                    throw IllegalArgumentException(InflateMethod::class.java.getSimpleName() + " supports inflate only with attachToParent=true")
                }
            }
        }
    }
}
