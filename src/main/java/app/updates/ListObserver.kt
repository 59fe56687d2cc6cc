package app.updates

import app.adapter.ProfileMediaAdapter
import app.media2.ProfilePageFragment

/** Redraws a row whose selection changed in place. */
class ListObserver(private val fragment: ProfilePageFragment<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(position: Any?) {
        (fragment.itemAdapter as ProfileMediaAdapter).notifyItemChanged(position as Int, Unit)
    }
}

