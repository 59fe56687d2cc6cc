package viewutil

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflater {

    /** The layout inflated with the parent's layout params, not yet added to it. */
    fun inflate(parent: ViewGroup, layout: Int): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
}
