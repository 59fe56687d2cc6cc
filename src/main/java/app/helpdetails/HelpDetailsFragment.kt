/*
 * Shows every help topic as a tab of a view pager, opened on the chosen one. The view model's
 * pages fill an adapter built from one item config per page layout, and its currentPage picks the
 * opening tab. Tab titles come from HelpType in the same order as the pages. The toolbar's back
 * button goes through ClickListener's path 2, and the fragment navigates back each time
 * actionClick emits.
 */
package app.helpdetails

import androidx.lifecycle.ViewModelLazy
import app.adapterutils.combine
import app.bindingdelegate.viewBinding
import app.bindingitem.ItemConfig
import app.download.ViewModelFactory
import app.downloads.ClickListener
import app.flowutils.collectFlow
import app.flowutils.collectLatest
import app.fragment.BaseViewModelFragment
import app.help.filters.HelpItemBinder
import app.help.filters.ListIndexFilter
import app.helptype.HelpType
import app.menuadapter.MenuAdapterSource
import com.google.android.material.tabs.TabLayoutMediator
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.databinding.FragmentHelpDetailsBinding

/**
 * The help details: one tab per topic with its illustrated steps, opened on the topic given as
 * ARG_HELP_TYPE.
 */
class HelpDetailsFragment : BaseViewModelFragment<HelpDetailsViewModel>() {

    override val layoutId: Int = R.layout.fragment_help_details
    private val binding by viewBinding(FragmentHelpDetailsBinding::class.java)

    /**
     * Built on the first read of value, from this fragment's ViewModelStore and through the
     * factory given this fragment.
     */
    val viewModel = ViewModelLazy(
        HelpDetailsViewModel::class,
        { viewModelStore },
        { ViewModelFactory(this, 12) },
        { defaultViewModelCreationExtras }
    )

    /** One item kind per page: HelpItemBinder's predicates and binders, ListIndexFilter's rows. */
    val adapter = lazy {
        // Each config ties a page layout, which is also its view type, to a predicate that accepts
        // one page object, a row function and a binder.
        MenuAdapterSource(
            listOf(
                page(R.layout.item_help_download_audio, HelpItemBinder.BINDER_0, ListIndexFilter.FILTER_0, HelpItemBinder.BINDER_1),
                page(R.layout.item_help_download_copy_link, HelpItemBinder.BINDER_2, ListIndexFilter.FILTER_1, HelpItemBinder.BINDER_3),
                page(R.layout.item_help_download_share, HelpItemBinder.BINDER_4, ListIndexFilter.FILTER_2, HelpItemBinder.BINDER_5),
                page(R.layout.item_help_download_stories_browser, HelpItemBinder.BINDER_6, ListIndexFilter.FILTER_3, HelpItemBinder.BINDER_7),
                page(R.layout.item_help_download_stories_overview, HelpItemBinder.BINDER_8, ListIndexFilter.FILTER_4, HelpItemBinder.BINDER_9),
                page(R.layout.item_help_download_stories_profile, HelpItemBinder.BINDER_10, ListIndexFilter.FILTER_5, HelpItemBinder.BINDER_11),
                page(R.layout.item_help_multiple_download, HelpItemBinder.BINDER_12, ListIndexFilter.FILTER_6, HelpItemBinder.BINDER_13),
                page(R.layout.item_help_report_error, HelpItemBinder.BINDER_14, ListIndexFilter.FILTER_7, HelpItemBinder.BINDER_15),
                page(R.layout.item_help_view_profile, HelpItemBinder.BINDER_16, ListIndexFilter.FILTER_8, HelpItemBinder.BINDER_17)
            )
        )
    }

    // A page's layout is its view type too.
    @Suppress("UNCHECKED_CAST")
    private fun page(layout: Int, accepts: (Any?) -> Boolean, row: Any, binder: Any) =
        ItemConfig(layout, layout, accepts, row as (Any?, Any?) -> Any?, null, binder as (Any?) -> Any?)

    override fun onFirstViewCreated() {
        with(binding) {
            // Path 2 casts its target to HelpDetailsFragment, so this listener must be given this
            // fragment.
            toolbar.setOnBackClickListener(ClickListener(this@HelpDetailsFragment, 2))
            viewPager.adapter = combine(adapter.value)
            // A tab's position doubles as its HelpType ordinal, because pages maps
            // HelpType.entries in order.
            TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.setText(HelpType.entries[position].title) }.attach()
        }
    }

    override fun onViewReady() {
        val vm = viewModel.value
        collectFlow(vm.pages) { adapter.value.setItems(it) }
        // Jumps to the tab without a smooth scroll; the first value is the chosen topic's ordinal.
        collectFlow(vm.currentPage) { binding.viewPager.setCurrentItem(it, false) }
        // The cast fails unless this screen's host is a BaseViewModelActivity.
        collectLatest(vm.actionClick) { (host as BaseViewModelActivity).navigateBack() }
    }
}
