package app.downloads

import androidx.fragment.app.viewModels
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

class DownloadsFragment : DataBindingFragment<DownloadViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_downloads

    /**
     * Scoped to the parent fragment, so this screen shares the ViewModel instance and its state
     * with the parent and its other children.
     */
    val viewModel: DownloadViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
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
            observeState(selectedState) { binding.toolbar.setSelectedCount(it) }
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

    companion object
}
