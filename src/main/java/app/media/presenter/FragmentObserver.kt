/*
 * Applies one stream of values from the fragment's presenter to MediaSelectionFragment's views,
 * with the stream chosen by kind at construction. MediaSelectionFragment.observeData creates one
 * instance per stream. Each branch casts the value to the type its stream carries, so pairing a
 * kind with a stream of another type throws ClassCastException. Kind 8 and any unlisted kind
 * ignore the value and show the nothing-chosen message.
 */
package app.media.presenter

import android.view.View
import app.media.model.MediaSelection
import app.media.state.PageInfo
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity

/**
 * Observes UI events and state updates from MediaPresenter.
 */
class FragmentObserver(
    private val fragment: MediaSelectionFragment<*>,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            // Needs screenHost to be set and to be a BaseViewModelActivity; otherwise the !! or
            // the cast throws.
            0 -> (fragment.screenHost!! as BaseViewModelActivity).handleNavigation()
            1 -> fragment.binding.tvTitle.text = value as String
            2 -> fragment.binding.btnSelect.isChecked = value as Boolean
            3 -> {
                val sel = value as MediaSelection
                fragment.binding.pageIndicatorView.apply {
                    setCount(sel.count)
                    setSelection(sel.selection)
                }
            }
            4 -> fragment.binding.pageIndicatorView.visibility =
                if (value as Boolean) View.VISIBLE else View.GONE
            5 -> {
                val sel = value as MediaSelection
                // The selection is zero-based, so it is shown plus one: selection 2 of count 5
                // passes 3 and 5 to the format string.
                fragment.binding.tvCarouselInfo.text =
                    fragment.getString(R.string.viewer_carousel_info, sel.selection + 1, sel.count)
            }
            6 -> fragment.binding.tvCarouselInfo.visibility =
                if (value as Boolean) View.VISIBLE else View.GONE
            7 -> {
                val info = value as PageInfo
                // The subclass's getInfoStringRes picks the format string, which is filled with
                // the current and total counts.
                fragment.binding.btnSubmit.text =
                    fragment.getString(fragment.getInfoStringRes(), info.current, info.total)
            }
            else -> fragment.showMessage(R.string.media_choice_nothing_chosen)
        }
    }
}
