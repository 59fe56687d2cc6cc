/*
 * Turns several lifecycle reactions into one LifecycleEventObserver: the kind number picks the
 * behaviour, and primary and secondary are cast to types that depend on that kind. The secondary
 * constructors fix the kind and the argument order, while kinds 1 and 3 are built only through the
 * primary constructor. onStateChanged is the only entry point. Kinds 0, 1 and 3 unregister
 * themselves once their condition is met, and kinds 2 and 4 stay registered and react to every
 * event. If the kind and the argument types do not match, a ClassCastException is thrown at the
 * first event, not at construction.
 */
package app.lifecycle

import android.os.Handler
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.x_2
import app.startup.Starter
import app.tasks.Task

// Kinds: 0 binds a holder once state allows, 1 cancels a task on destroy, 2 forwards to a
// DefaultLifecycleObserver, 3 starts once on start, 4 dispatches to reflected callbacks.
class LifecycleCallbackObserver(
    private val kind: Int,
    private val primary: Any,
    private val secondary: Any?
) :
    LifecycleEventObserver {

        /**
         * Kind 0 stores the holder as primary and the adapter as secondary, the reverse of the
         * parameter order.
         */
        constructor(adapter: ItemBinder, holder: ItemViewHolder): this(0, holder, adapter)

        /**
         * Kind 2 accepts a null eventObserver, in which case only the default observer is called.
         */
        constructor(defaultLifecycleObserver: DefaultLifecycleObserver, eventObserver: LifecycleEventObserver?): this(2, defaultLifecycleObserver, eventObserver)

        /**
         * Kind 4 looks up its secondary value in the map of d_2.c, keyed by the wrapped object's
         * class, and falls back to cache.a(...) when there is no entry.
         */
        constructor(wrapped: x_2): this(4, wrapped, androidx.lifecycle.d_2.c.let { cache ->
            (cache.a[wrapped.javaClass] as androidx.lifecycle.b_2?) ?: cache.a(wrapped.javaClass, null)
        })


        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if(kind != 0)
                if(kind != 1){
                    if(kind != 2){
                        if(kind != 3){
                            // Handlers are keyed by event: those for the actual event run first,
                            // then those registered under ON_ANY, all with the same target.
                            val handlers = (secondary as androidx.lifecycle.b_2).a
                            val target = primary as x_2
                            androidx.lifecycle.b_2.a(handlers[event] as List<*>?, source, event, target)
                            androidx.lifecycle.b_2.a(handlers[Lifecycle.Event.ON_ANY] as List<*>?, source, event, target)
                            return
                        }
                        val start = Lifecycle.Event.ON_START
                        // Every event other than ON_START is ignored, and the observer stays
                        // registered.
                        if(event != start) return
                        val lifecycle = primary as Lifecycle
                        // Unregistering before start() means a later ON_START cannot start it
                        // again.
                        lifecycle.removeObserver(this)
                        val starter = secondary as Starter
                        starter.start()
                        return
                    }
                    // Dispatch relies on the declaration order of Lifecycle.Event, with ON_CREATE
                    // as 0 through ON_DESTROY as 5 and ON_ANY as 6.
                    when(event.ordinal){
                        0 -> {
                            val observer = primary as DefaultLifecycleObserver
                            observer.onCreate(source)
                        }
                        1 -> {
                            val observer = primary as DefaultLifecycleObserver
                            observer.onStart(source)
                        }
                        2 -> {
                            val observer = primary as DefaultLifecycleObserver
                            observer.onResume(source)
                        }
                        3 -> {
                            val observer = primary as DefaultLifecycleObserver
                            observer.onPause(source)
                        }
                        4 -> {
                            val observer = primary as DefaultLifecycleObserver
                            observer.onStop(source)
                        }
                        5 -> {
                            val observer = primary as DefaultLifecycleObserver
                            observer.onDestroy(source)
                        }
                        // ON_ANY only serves as a registration key, so receiving it as a real
                        // event is rejected.
                        6 -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                        else -> {

                        }
                    }
                    // The optional event observer is notified after the default observer, for
                    // every event.
                    val next = secondary as LifecycleEventObserver?
                    next?.onStateChanged(source, event)
                    return
                }
                val destroy = Lifecycle.Event.ON_DESTROY
                if(event != destroy)
                    return
                val handler = primary as Handler
                val task = secondary as Task
                // On ON_DESTROY the pending task is removed from the handler's queue so it does
                // not run after the owner is gone, and then the observer unregisters.
                handler.removeCallbacks(task)
                source.lifecycle.removeObserver(this)
                return
            // Only kind 0 reaches this point.
            val adapter = secondary as ItemBinder
            // While the fragment manager's state is saved, nothing happens and the observer stays
            // registered, so binding is tried again on a later event.
            if(!adapter.fragmentManager.isStateSaved){
                source.lifecycle.removeObserver(this)
                val holder = primary as ItemViewHolder
                val itemView = holder.itemView as FrameLayout
                val attachedToWindow = itemView.isAttachedToWindow
                // If the item view is no longer attached, binding is skipped, yet the observer has
                // already been removed.
                if(attachedToWindow){
                    adapter.bindHolder(holder)
                }
            }
        }

}
