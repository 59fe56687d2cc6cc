/*
 * Base screen that shows media pages in a pager, lets the user mark pages and submit, and renders
 * state from a MediaPresenter subclass. setupViews wires the pager, adapter and buttons.
 * observeData binds each presenter stream to an observer whose kind selects the view it updates.
 * FragmentLambda builds the pager adapter lazily on first use, and setupViews and the adapter
 * property share it. The page-change callback registered in setupViews is unregistered in
 * onDestroyView.
 */
package app.media.presenter

import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import app.common.TwoArgLambda
import app.ui.adapter.MenuAdapterSource
import app.ui.decor.SpacingItemDecoration
import app.ui.dialog.ClickDispatcher
import app.ui.listener.BindingClickListener
import app.download.PageChangeListener
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentMediaSelectionBinding
import D5.r_2
import Yg.H_2

/**
 * Base fragment that displays a paged media selection screen and delegates
 * user interactions to a MediaPresenter subclass.
 */
abstract class MediaSelectionFragment<VM : MediaPresenter> : BaseViewModelFragment<VM>() {

    override val layoutRes: Int get() = R.layout.fragment_media_selection

    abstract val viewModel: VM

    val binding: FragmentMediaSelectionBinding by G5.b_2.H(this, FragmentMediaSelectionBinding::class.java, 1)

    /**
     * Built once, on first access, by FragmentLambda kind 1, which returns a MenuAdapterSource.
     */
    private val pagerAdapter by lazy(FragmentLambda(this, 1))

    /**
     * Reading this before setupViews also triggers the lazy creation.
     */
    val adapter: MenuAdapterSource get() = pagerAdapter as MenuAdapterSource

    /**
     * Kept in a field so the same instance can be unregistered in onDestroyView.
     */
    private val pageChangeCallback0 = PageChangeListener(this, 1)

    /**
     * Subclasses supply the format string for the submit button, which is filled with the current
     * and total values from pageInfo.
     */
    abstract fun getInfoStringRes(): Int

    override fun setupViews() {
        with(binding) {
            H_2.K(vgRoot, dd.d_2.j)

            viewPager.apply {
                adapter = o3.a_2.m(arrayOf<o7.c_2>(pagerAdapter as MenuAdapterSource))
                // Keeps one neighbouring page on each side laid out, so it can show through the
                // side padding.
                offscreenPageLimit = 1
                val curve = resources.getDimensionPixelSize(R.dimen.media_choice_page_curve)
                val page = resources.getDimensionPixelSize(R.dimen.media_choice_page_padding)
                // Side padding, together with the clipping turned off below, lets the neighbouring
                // pages appear at each edge.
                setPadding(page, 0, page, 0)
                clipChildren = false
                clipToPadding = false
                // The transformer receives padding plus curve: with a padding of 16 and a curve of
                // 8 pixels, b is 24f.
                setPageTransformer(B2.l_2().apply { b = (page + curve).toFloat() })
                addItemDecoration(SpacingItemDecoration(page, 0))
                registerOnPageChangeCallback(pageChangeCallback0)
                (getChildAt(0) as RecyclerView).setOverScrollMode(2)
            }

            // Both buttons route back to this fragment, through dispatchers of kind 2 and kind 3.
            btnSubmit.setOnClickListener(ClickDispatcher(this@MediaSelectionFragment, 2))
            btnSelect.setOnClickListener(BindingClickListener(3, this@MediaSelectionFragment, this))
        }
    }

    override fun observeData() {
        with(viewModel) {
            // Each FragmentObserver kind expects the value type of the stream it is paired with
            // here, so a change on either side must keep the pair in step.
            r_2.v(this@MediaSelectionFragment, items, FragmentObserver(this@MediaSelectionFragment, kind = 1))
            r_2.v(this@MediaSelectionFragment, loading, FragmentObserver(this@MediaSelectionFragment, kind = 2))
            r_2.v(this@MediaSelectionFragment, pageState, TwoArgLambda(10, f0.f_2(9), this@MediaSelectionFragment))
            r_2.v(this@MediaSelectionFragment, selectedItem, FragmentObserver(this@MediaSelectionFragment, kind = 3))
            r_2.v(this@MediaSelectionFragment, canScroll, FragmentObserver(this@MediaSelectionFragment, kind = 4))
            r_2.v(this@MediaSelectionFragment, selectedMedia, FragmentObserver(this@MediaSelectionFragment, kind = 5))
            r_2.v(this@MediaSelectionFragment, canGoBack, FragmentObserver(this@MediaSelectionFragment, kind = 6))
            r_2.v(this@MediaSelectionFragment, pageInfo, FragmentObserver(this@MediaSelectionFragment, kind = 7))
            // Kind 8 falls into FragmentObserver's else branch and shows the nothing-chosen
            // message for every swipe event.
            r_2.u(this@MediaSelectionFragment, swipeEvents, FragmentObserver(this@MediaSelectionFragment, kind = 8))
            r_2.u(this@MediaSelectionFragment, navigationEvents, FragmentObserver(this@MediaSelectionFragment, kind = 0))
        }
    }

    final override fun onDestroyView() {
        // Pairs with the registration in setupViews; the callback holds this fragment, so it must
        // not stay attached to the pager after the view is gone.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback0)
        super.onDestroyView()
    }
}
