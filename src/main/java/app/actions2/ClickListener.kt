/*
 * One listener class serves several views: index 0 emits on pendingItems, while 1 and any other
 * index pass different view-model events to e_2.g.
 */
package app.actions2

import android.view.View

class ClickListener(
    val owner: OverviewFragment, val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> owner.viewModel.pendingItems.emit(Unit)
            1 -> com.bumptech.glide.e_2.g(owner.viewModel.secondaryClickEvent)
            else -> com.bumptech.glide.e_2.g(owner.viewModel.tertiaryClickEvent)
        }
    }
}
