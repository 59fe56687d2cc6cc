/*
 * Searches the service's profiles as the user types and lists what comes back. setupViews wires
 * the toolbar, the list's one section and the text field. observeViewModel then fills that section
 * from the view model's list state and result events, and turns its click, close and login events
 * into navigation. Both row kinds use SearchRowBinder, told apart by its kind, and their clicks go
 * back through the view model.
 */
package app.search

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.bindingitem.ItemConfig
import app.bindingitem.ModelItemHolder
import app.delegates.ListElementFunction
import app.download.ViewModelFactory
import app.observe.observeEvent
import app.observe.observeState
import base.BaseFragment
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.databinding.FragmentSearchBinding
import com.vellator.instasave.databinding.ItemErrorBinding
import com.vellator.instasave.databinding.ItemSearchBinding
import common.AppUtils
import composer.AdapterComposer
import dialog.DialogModel
import kotlinx.coroutines.launch
import listing.ListItem
import menu.MenuAdapterSource
import navigation.FragmentNavigator
import profile.ProfileRequest
import profiles.UserProfileFragment
import ui.ActionItem
import viewbinding.viewBinding

/**
 * The profile search: what is typed searches the service's profiles (LoginViewModel), a found
 * profile opens, and an error shows as a row whose buttons go to the view model's actions.
 */
class SearchFragment : BaseFragment<LoginViewModel>() {
    override val layoutId: Int = R.layout.fragment_search

    /**
     * Scoped to this fragment and made by ViewModelFactory on first access.
     */
    val viewModel: LoginViewModel by viewModels { ViewModelFactory(this, 10) }

    val binding: FragmentSearchBinding by viewBinding(this, FragmentSearchBinding::class.java, 1)

    /** The found profiles, or the search's error. */
    private val results = lazy {
        // Two row kinds share one section: a ListItem gets a profile row bound with kind 0, and a
        // DialogModel gets an error row bound with kind 1. An item of any other type matches
        // neither config.
        MenuAdapterSource(listOf(
            ItemConfig(R.layout.item_search, R.id.view_type_search_result, { it is ListItem }, ListElementFunction.firstVariant, null, SearchRowBinder(::onResultClick, 0)),
            ItemConfig(R.layout.item_error, R.id.view_type_search_error, { it is DialogModel }, ListElementFunction.secondVariant, null, SearchRowBinder(::onActionClick, 1)),
        ))
    }

    override fun setupViews() {
        // Back closes the search through the hosting activity, so the host must be a
        // BaseViewModelActivity or this cast throws.
        binding.toolbar.setOnBackClickListener { (host as BaseViewModelActivity).dismissFragment() }
        // The adapter and the observers read the same lazy section, so they show one shared list.
        binding.resultsRecyclerView.adapter = AdapterComposer.compose(arrayOf(results.value))
        // Every edit, including clearing the field, starts a search with the whole current text.
        binding.searchEditText.doAfterTextChanged { viewModel.search(it.toString()) }
    }

    override fun observeViewModel() {
        // A null list shows as empty, so every row is cleared.
        observeState(viewModel.listState) { results.value.setItems(it.orEmpty()) }
        // A single result event replaces all rows with just that item.
        observeEvent(viewModel.resultEvent) { results.value.setItems(listOf(it)) }
        // The clicked item must be a ListItem, and its title is the profile the opened screen asks
        // for.
        observeEvent(viewModel.clickEvent) { profile ->
            FragmentNavigator.open(host!!, UserProfileFragment.newInstance(ProfileRequest((profile as ListItem).title)), true, 12)
        }
        // A login from the error row: the login screen opens in the search's place.
        observeEvent(viewModel.closeEvent) {
            (host as BaseViewModelActivity).dismissFragment()
            FragmentNavigator.open(host!!, app.auth.TermsScreen(), true, 12)
        }
        // Logged in or out, the same search may find other profiles.
        observeEvent(viewModel.loginEvent) { viewModel.search(viewModel.lastQuery) }
    }

    /**
     * Profile row clicks go through the view model's click event, which the clickEvent observer
     * turns into navigation.
     */
    private fun onResultClick(item: Any?) = viewModel.clickEvent.emit(item)

    private fun onActionClick(action: Any?) {
        // Runs in the view model's scope, so the action is not cancelled with this view. The
        // clicked value must be an ActionItem.
        viewModel.viewModelScope.launch { actionDispatch(action as ActionItem, viewModel) }
    }
}

/** Binds a row of the search: kind 0 a found profile, kind 1 an error with its buttons. */
class SearchRowBinder(private val onClick: (Any?) -> Any?, private val kind: Int) : (ModelItemHolder) -> Any? {
    /**
     * Views are looked up once here. The block given to holder.bind reads holder.item when it
     * runs, so it shows whatever item the holder has at that time.
     */
    override fun invoke(holder: ModelItemHolder): Any? {
        if (kind == 0) {
            val binding = ItemSearchBinding.bind(holder.view)
            holder.bind {
                val profile = holder.item as ListItem
                androidx.appcompat.app.a_2.M(binding.image, profile.avatarUrl)
                binding.titleText.text = profile.title
                binding.subtitleText.text = profile.subtitle
            }
            // The click reads holder.item when it happens, so it reports the row's current item.
            AppUtils.setClickListener(holder.view, 0L, { onClick(holder.item) }, 3)
        } else {
            val binding = ItemErrorBinding.bind(holder.view)
            holder.bind {
                val error = holder.item as DialogModel
                binding.tvTitle.text = error.title
                // An error without a title hides the title view.
                binding.tvTitle.isVisible = error.title != null
                // The message text is resolved with the row's context, and each button press
                // passes its action to onClick.
                @Suppress("UNCHECKED_CAST")
                binding.errorView.show(error.message.text(holder.context), error.actions as List<ActionItem>) { onClick(it) }
            }
        }
        return Unit
    }
}
