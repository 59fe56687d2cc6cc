/*
 * Lazily builds a view binding with the stored factory and caches it while the owner's lifecycle
 * is not destroyed, also registering a ClearBindingObserver on that lifecycle; subclasses supply
 * the lifecycle owner.
 */
package ui.base

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import binding.BindingProperty
import binding.ClearBindingObserver
import kotlin.reflect.KProperty

/**
 * A view-binding property: first caches the binding, second is the factory that makes it.
 */
abstract class BaseViewHelper : BindingProperty {

  @JvmField
  var first: Any? = null

  @JvmField
  var second: Any? = null

  constructor(@Suppress("UNUSED_PARAMETER") marker: Int)

  override fun getValue(thisRef: Any, property: KProperty<*>): Any {
    var binding = first as ViewBinding?
    if (binding == null) {
      val lifecycle = getLifecycleOwner(thisRef).lifecycle
      @Suppress("UNCHECKED_CAST")
      binding = (second as (Any) -> Any).invoke(thisRef) as ViewBinding
      // When the lifecycle is destroyed, caching and the observer are skipped, so every later
      // access builds a new binding.
      if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        Log.w("ViewBindingProperty",
          "Access to viewBinding after Lifecycle is destroyed or hasn't created yet. The instance of viewBinding will be not cached.")
      } else {
        lifecycle.addObserver(ClearBindingObserver(this))
        first = binding
      }
    }
    return binding
  }

  abstract fun getLifecycleOwner(item: Any?): LifecycleOwner
}
