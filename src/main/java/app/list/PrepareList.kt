package app.list

import androidx.recyclerview.widget.RecyclerView

/** A list whose rows change in place: no change animation, so a chosen row does not blink. */
fun prepareList(list: RecyclerView) {
    list.itemAnimator = null
    list.setHasFixedSize(true)
}
