package app.downloads

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.DataBindingFragment
import app.binding.viewBinding
import app.insets.InsetsUtils
import app.lifecycle.observeEvent
import app.lifecycle.observeState
import app.startup.StoragePermissionHelper
import app.ui.adapter.DelegatingRecyclerAdapter
import app.ui.adapter.adapterDelegates
import app.ui.delegate.errorAdapterDelegate
import app.ui.delegate.loadingAdapterDelegate
import app.ui.diff.ItemDiffCallback
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentDownloadsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.ErrorItem

class DownloadsFragment : DataBindingFragment<DownloadViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_downloads

    /**
     * Scoped to this screen: the home screen and the activity add it straight to the activity,
     * with no parent fragment.
     */
    val viewModel: DownloadViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    val binding: FragmentDownloadsBinding by viewBinding(FragmentDownloadsBinding::class.java, 1)

    private val scrollHelper by lazy {
        StoragePermissionHelper()
    }

    private val loadingAdapter by lazy { loadingAdapterDelegate() }

    private val errorAdapter by lazy { errorAdapterDelegate() }

    override fun setupViews() {
        scrollHelper.registerLauncher(this)
        binding.toolbar.disableScrollFlags()
        InsetsUtils.applySystemBarInsets(binding.rvDownloads)
        binding.rvDownloads.adapter = DelegatingRecyclerAdapter(
            adapterDelegates(
                loadingAdapter,
                errorAdapter,
            ),
            15,
            viewModel::onLoadMore,
        )
        binding.toolbar.setOnBackClickListener {
            safeNavigate(R.id.action_downloads_back)
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            observeEvent(userEvent) { binding.toolbar.setUser(it) }
            // Each list gets its own diff callback instance; the two lists are never diffed with a
            // shared one.
            val downloadsDiff = ItemDiffCallback()
            observeState(downloadsState) { loadingAdapter.submit(it, downloadsDiff) }
            val itemsDiff = ItemDiffCallback()
            observeState(itemsState) { errorAdapter.submit(it, itemsDiff) }
            observeEvent(shareEvent) { showShareDialog() }
            observeEvent(errorEvent) { showErrorDialog() }
            observeEvent(toastEvent) { showToast() }
            observeEvent(messageEvent) { showMessage() }
            observeEvent(dialogEvent) { showDialog(it) }
            observeEvent(openUrlEvent) { openUrl(it) }
            observeEvent(navigationEvent) { navigate(it) }
            observeState(selectedState) { showEmpty(it) }
            observeEvent(retryEvent) { showRetryDialog(it) }
            observeEvent(deleteEvent) { showDeleteDialog(it) }
            observeEvent(progressEvent) { showProgress(it) }
            // Moves to the top when a refresh event arrives.
            observeEvent(refreshEvent) { binding.rvDownloads.scrollToPosition(0) }
            observeEvent(loadEvent) { showLoading(it) }
            observeEvent(resumeEvent) { startDownloads(it) }
            observeEvent(cancelEvent) { showCancelDialog() }
        }
    }

    /**
     * Runs each time the fragment is shown again; the hidden-to-shown change is the point where a
     * pending reload is applied.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            with(viewModel) {
                // Launched in the ViewModel's scope, so the reload is not tied to this fragment's
                // view lifecycle.
                viewModelScope.launch {
                    // Reload only when a reload was requested in the meantime
                    if (!loading) return@launch
                    // Cleared before the IO load, so a second show while that load is running does
                    // not start another one.
                    loading = false
                    val items = withContext(Dispatchers.IO) { dataSource.loadDownloads(limit) }
                    submitItems(items)
                }
            }
        }
    }

    override val viewModelFactory: ViewModelProvider.Factory
        get() = ItemFactory(this, 3)() as ViewModelProvider.Factory

    // What the view model's events show, through ActionHandler's paths.
    fun showErrorDialog() = ActionHandler(this, 12)(null)

    fun showToast() = ActionHandler(this, 8)(null)

    fun showMessage() = ActionHandler(this, 10)(null)

    fun showDialog(text: Any?) = ActionHandler(this, 7)(text)

    fun openUrl(url: String) = ActionHandler(this, 19)(url)

    fun showEmpty(empty: Any?) = ActionHandler(this, 5)(empty)

    fun navigate(post: Any?) = ActionHandler(this, 4)(post)

    // These wait for ActionHandler's paths that open screens and dialogs not in the build yet: the
    // delete prompt (6), the storage prompt before a retry (9), the
    // settings (11), the free download site (16, whose address the tree lacks) and the cancel
    // prompt (17); the profile lookup shows no progress meanwhile.

    fun showShareDialog() = Unit

    fun showDeleteDialog(item: Any?) = Unit

    fun showRetryDialog(post: Any?) = Unit

    fun showLoading(item: Any?) = Unit

    fun showCancelDialog() = Unit

    fun showProgress(value: Any?) = Unit

    /** Retry: the failed downloads' links go to the queue again, in place of their rows. */
    fun startDownloads(priority: Any?) {
        for (item in (viewModel.itemsState.state.value as List<*>?).orEmpty()) {
            if (item !is ErrorItem) continue
            ActionHandler(this, 2)(item)
            ActionHandler(this, 1)(item.url)
        }
    }

    companion object
}
