package binding

import kotlin.reflect.KProperty

/** A property that hands back a view binding. */
interface BindingProperty {
    operator fun getValue(thisRef: Any, property: KProperty<*>): Any
}
