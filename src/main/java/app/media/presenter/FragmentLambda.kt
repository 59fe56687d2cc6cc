/*
 * Supplies two zero-argument actions for MediaSelectionFragment, picked by kind. Kind 0 tells the
 * fragment's presenter to reset. Any other kind builds the MenuAdapterSource that the fragment's
 * pager uses. That adapter's single item config carries a TwoArgLambda holding a SelectionCallback
 * and a kind-0 FragmentLambda, so pages built from it can trigger the same reset.
 */
package app.media.presenter

import app.common.TwoArgLambda
import app.main.SelectionCallback
import app.media.page.MediaPageCheck
import app.media.page.MediaPageLambda
import app.ui.adapter.MenuAdapterSource
import app.bindingitem.ItemConfig
import com.vellator.instasave.R

/**
 * Lambda wrapper used for media selection adapter creation and the reset callback.
 */
class FragmentLambda(
    private val fragment: MediaSelectionFragment<*>,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Unit is returned explicitly so this branch still yields a value for Function0<Any?>.
        0 -> { (fragment.viewModel as MediaPresenter).onReset(); Unit }
        else -> {
            val homeAction = SelectionCallback(fragment)
            // A separate kind-0 instance is bound to the same fragment, so the reset reaches that
            // fragment's presenter.
            val resetHandler = FragmentLambda(fragment, 0)
            MenuAdapterSource(
                Fg.i.U(
                    arrayOf(
                        ItemConfig(R.layout.item_media_selection, R.id.view_type_media_selection, MediaPageCheck.IS_ITEM, MediaPageLambda.INSTANCE,
                            MediaPageCheck.SAME_ITEM, TwoArgLambda(11, homeAction, resetHandler))
                    )
                )
            )
        }
    }
}
