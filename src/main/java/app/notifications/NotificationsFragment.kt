/*
 * Shows the notifications list. The view model comes from ViewModelLazy, with the fragment as
 * store owner and EmptyAdapterFactory as factory. observeViewModel connects each state and event
 * to a NotificationsClickLambda case, and setupViews wires the toolbar, insets, back click and the
 * composed list adapter.
 */
package app.notifications

import adapters.MenuAdapterSource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.adapter.ItemAdapter
import app.downloads.ClickListener
import base.BaseViewModelFragment
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentNotificationsBinding
import composer.AdapterComposer
import insets.InsetsUtils
import observers.LiveDataExtensions
import ui.ViewInflater

class NotificationsFragment : BaseViewModelFragment<NotificationsViewModel>() {

    companion object {}

    override val layoutRes: Int = R.layout.fragment_notifications

    /**
     * Resolves to the fragment itself through AdapterFactory case 1, without synchronization.
     */
    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) {
        AdapterFactory(1, this).invoke() as ViewModelStoreOwner
    }

    val viewModel by ViewModelLazy(
        NotificationsViewModel::class,
        { ownerDelegate.value.viewModelStore },
        EmptyAdapterFactory,
        {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    )

    val binding by ViewInflater.viewBinding(this, FragmentNotificationsBinding::class.java, 1)
    /**
     * One shared lazy instance, so setupViews and observer case 3 work with the same
     * MenuAdapterSource.
     */
    val adapterDelegate = lazy(AdapterFactory(0, this))

    override fun observeViewModel() {
        LiveDataExtensions.observe(this, viewModel.titleState, NotificationsClickLambda(1, this))
        LiveDataExtensions.observe(this, viewModel.adsVisibleState, NotificationsClickLambda(2, this))
        LiveDataExtensions.observe(this, viewModel.notificationsState, NotificationsClickLambda(3, this))
        LiveDataExtensions.observeEvent(this, viewModel.closeEvent, NotificationsClickLambda(4, this))
        // Link events come from openLink, and case 5 starts the view intent.
        LiveDataExtensions.observeEvent(this, viewModel.openLinkEvent, NotificationsClickLambda(5, this))
    }

    override fun setupViews() {
        binding.b.setupToolbar()
        InsetsUtils.applyInsets(binding.a)
        binding.b.setOnBackClickListener(ClickListener(this, 1))
        val adapterInstance = adapterDelegate.value as MenuAdapterSource
        // The single list source is passed as an ItemAdapter to AdapterComposer, and the result
        // becomes the list's adapter.
        binding.a.setAdapter(AdapterComposer.compose(arrayOf<ItemAdapter>(adapterInstance)))
    }
}
