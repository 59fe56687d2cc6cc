/*
 * Extends ArrayList with behaviour chosen by mode. In mode 4, add, addAll and removeAt call every
 * listener in n_2.b with the view, passing true when it is added and false when it is removed, and
 * lookups turn away non-view arguments without searching. In mode 3, clone copies each element and
 * toString renders them line by line. Other modes act as a plain ArrayList.
 */
package app.replay

import android.view.View
import io.sentry.android.replay.f_2
import io.sentry.android.replay.n_2
import markup.Element
import markup.Node
import text.BuilderPool

/**
 * List whose behaviour depends on [mode]: in mode 4 it holds views and reports every added or
 * removed view to the replay listeners, in mode 3 it holds markup elements.
 */
class ReplayViewList : ArrayList<Any?> {
   /**
    * Set once per instance; the collection-copy constructor always sets 3.
    */
   @JvmField
   val mode: Int

   constructor(mode: Int) : super() {
      this.mode = mode
   }

   constructor(initialCapacity: Int, mode: Int) : super(initialCapacity) {
      this.mode = mode
   }

   constructor(elements: Collection<*>) : super(elements) {
      this.mode = 3
   }

   override fun add(element: Any?): Boolean {
      when (this.mode) {
         4 -> {
            // The cast comes first, so a non-view or null throws before any listener is called or
            // anything is added.
            val view = element as View
            val iterator = n_2.b.iterator()

            while (iterator.hasNext()) {
               (iterator.next() as f_2).a(view, true)
            }

            return super.add(view)
         }
         else -> return super.add(element)
      }
   }

   override fun addAll(elements: Collection<Any?>): Boolean {
      when (this.mode) {
         4 -> {
            // Calls go listener by listener: 2 listeners and 3 views make 6 calls, all 3 to the
            // first listener before the second gets any.
            for (listener in n_2.b as Iterable<f_2>) {
               for (view in elements) {
                  listener.a(view as View, true)
               }
            }

            return super.addAll(elements)
         }
         else -> return super.addAll(elements)
      }
   }

   /**
    * Mode 3 returns a new list holding a copy of each element; other modes return ArrayList's
    * shallow clone.
    */
   public override fun clone(): Any {
      when (this.mode) {
         3 -> {
            val copy = ReplayViewList(this.size, 3)
            val iterator = this.iterator()

            while (iterator.hasNext()) {
               copy.add((iterator.next() as Element).copy())
            }

            return copy
         }
         else -> return super.clone()
      }
   }

   override operator fun contains(element: Any?): Boolean {
      when (this.mode) {
         4 -> return if (element !is View) false else super.contains(element)
         else -> return super.contains(element)
      }
   }

   fun hasNegativeSize(): Boolean {
      return this.size < 0
   }

   public override fun indexOf(element: Any?): Int {
      when (this.mode) {
         4 -> return if (element !is View) -1 else super.indexOf(element)
         else -> return super.indexOf(element)
      }
   }

   public override fun lastIndexOf(element: Any?): Int {
      when (this.mode) {
         4 -> return if (element !is View) -1 else super.lastIndexOf(element)
         else -> return super.lastIndexOf(element)
      }
   }

   /**
    * Listeners are told false only after the removal succeeded; a bad index throws before any
    * call.
    */
   override fun removeAt(index: Int): Any? {
      when (this.mode) {
         4 -> {
            val view = super.removeAt(index) as View
            val iterator = n_2.b.iterator()

            while (iterator.hasNext()) {
               (iterator.next() as f_2).a(view, false)
            }

            return view
         }
         else -> return super.removeAt(index)
      }
   }

   override fun remove(element: Any?): Boolean {
      when (this.mode) {
         4 -> return if (element !is View) false else super.remove(element)
         else -> return super.remove(element)
      }
   }

   public override fun toString(): String {
      when (this.mode) {
         3 -> {
            val builder = BuilderPool.borrow()
            val iterator = this.iterator()

            while (iterator.hasNext()) {
               val node: Node = iterator.next() as Element
               // The newline goes in only once the builder has text, so leading elements that
               // render empty add nothing: renders "", "a", "", "b" give "a\n\nb".
               if (builder.length != 0) {
                  builder.append("\n")
               }

               builder.append(node.render())
            }

            return BuilderPool.release(builder)
         }
         else -> return super.toString()
      }
   }
}
