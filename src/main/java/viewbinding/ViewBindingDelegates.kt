package viewbinding

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import ui.base.BaseViewHelper

/**
 * The binding property of a fragment: createMethod 1 binds the fragment's view, 2 inflates a new
 * binding (a page the fragment adds itself). Either is kept until the view is destroyed.
 */
fun bindingProperty(fragment: Fragment, bindingClass: Class<*>, createMethod: Int): BaseViewHelper =
    LifecycleOwnerProperty(if (fragment is DialogFragment) 1 else 2, ViewBindingInflater(fragment, bindingClass, createMethod - 1))

/** The binding property typed for `by`. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1): ReadOnlyProperty<Fragment, T> {
    val property = bindingProperty(fragment, bindingClass, createMethod)
    return ReadOnlyProperty { thisRef, kProperty -> property.getValue(thisRef, kProperty) as T }
}

@JvmName("fragmentViewBinding")
fun <T : ViewBinding> Fragment.viewBinding(bindingClass: Class<T>, createMethod: Int = 1): ReadOnlyProperty<Fragment, T> =
    viewBinding(this, bindingClass, createMethod)
