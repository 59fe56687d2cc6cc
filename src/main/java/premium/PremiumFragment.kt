/*
 * Hosts the premium screen. setupViews wires the insets, the buttons and the lifetime/monthly
 * switch to PremiumViewModel actions, and observeViewModel maps the view model's state and
 * one-shot events to view changes or PremiumPurchasesHelper calls. The billing lifecycle observer
 * triggers loadToken, whose token comes back on eventList and reaches helper.restore. The switch
 * writes the type through checkSubscriptionType, and the subscriptionType observer writes it back
 * to the switch. Some views have several writers, so the latest emission decides: loadingState and
 * isPaymentVisible both set content visibility.
 */
package premium

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import billing.BillingManager
import billing.CheckPaymentsLifecycleObserver
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.databinding.FragmentPremiumBinding
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import decor.HorizontalScrollDecorator
import extensions.observe
import extensions.observeEvent
import insets.applyInsets
import kotlinx.coroutines.launch
import rating.AppRater
import scroll.ScrollViewAdapter
import app.pricing.SubscriptionType
import viewbinding.viewBinding

class PremiumFragment : BaseFragment<PremiumViewModel>() {

    override val layoutId: Int = R.layout.fragment_premium
    /**
     * Created lazily through PremiumViewModel.Factory on first access, and every listener and
     * observer below goes through this property.
     */
    val viewModel by viewModels<PremiumViewModel> { PremiumViewModel.Factory }
    val binding by viewBinding(FragmentPremiumBinding::class.java, 1)

    /**
     * Lazy, so the helper is built only when first used; it receives this fragment itself.
     */
    private val helper by lazy {
        PremiumPurchasesHelper(fragment = this)
    }
    /**
     * Lazy because requireActivity throws until the fragment is attached; it is first touched here
     * in setupViews.
     */
    private val billingObserver by lazy {
        CheckPaymentsLifecycleObserver(activity = requireActivity())
    }

    // The host's billing manager: it loads the products and buys them.
    val helperLazy: Lazy<BillingManager> = lazy { (requireActivity() as MainActivity).billingManager }

    //region Override
    override fun setupViews() {
        // The observer follows this fragment's lifecycle, but its listener is only assigned after
        // the views are wired.
        lifecycle.addObserver(billingObserver.observer)

        with(binding) {
            header.applyInsets { view, insets -> view.updatePadding(top = insets.top) }
            footer.applyInsets { view, insets -> view.updatePadding(bottom = insets.bottom) }
            content.applyInsets { view, insets -> view.updatePadding(bottom = insets.bottom) }

            // rules/reviews
            HorizontalScrollDecorator(ScrollViewAdapter(horizontalScroll, 3))
            rulesButton.setOnClickListener { viewModel.openRules() }
            reviewsButton.setOnClickListener { viewModel.openReviews() }

            // actions
            promoCodeButton.setOnClickListener { viewModel.redeemPromoCodes() }
            restoreButton.setOnClickListener { viewModel.restoreTokens() }
            // Checked means lifetime and unchecked means monthly, matching the subscriptionType
            // observer that sets isChecked from the same value.
            typeSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.checkSubscriptionType(
                    if (isChecked) SubscriptionType.LIFETIME else SubscriptionType.MONTHLY
                )
            }
        }

        // Each time the observer fires, loadToken looks up the stored token; a found token is
        // emitted on eventList and handed to helper.restore below.
        billingObserver.observer.listener = { viewModel.loadToken() }
        // checkPaymentProblems launches its own job on the view model scope, so this coroutine
        // only starts it and finishes at once.
        lifecycleScope.launch { viewModel.checkPaymentProblems() }

        binding.closeButton.setOnClickListener { (activityHost as BaseViewModelActivity).dismissFragment() }
        // Products, purchases and billing errors reach the screen while it lives.
        observeCoroutine(lifecycleScope)
        ObservePurchasesCoroutine(this).run(lifecycleScope)
        helper.showErrors(lifecycleScope)
    }

    override fun observeViewModel() {
        observeEvent(viewModel.dataList) { helper.showProducts(it) }
        observe(viewModel.subscriptionType) {
            binding.typeSwitch.isChecked = it == SubscriptionType.LIFETIME
        }

        // This value is kept by the closure across emissions; it starts as null so that the first
        // loading value is always applied.
        var shownLoading: Boolean? = null
        observe(viewModel.loadingState) { isLoading ->
            // не обновляем экран повторно для того же состояния
            if (shownLoading != isLoading) {
                shownLoading = isLoading
                binding.content.isVisible = !isLoading
            }
        }

        observe(viewModel.processingState) { binding.promoCodeButton.isEnabled = it }
        observe(viewModel.pendingAction) { binding.restoreButton.isVisible = it }
        observe(viewModel.isReady) { binding.footer.isVisible = it }

        // offerList carries either premium flags or the lifetime product id from
        // loadSubscriptionState, and both go to helper.purchase; an uncancelled lifetime token
        // arrives on stateList instead.
        observeEvent(viewModel.offerList) { helper.purchase(it) }
        observeEvent(viewModel.stateList) { helper.openSubscription(it) }
        observeEvent(viewModel.messageList) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        observeEvent(viewModel.eventList) { helper.restore(it) }
        // Any event here disables the restore button, whatever its payload.
        observeEvent(viewModel.isLifetimeSaleVisible) { binding.restoreButton.isEnabled = false }

        // A cancelled state locks the switch, so the type cannot be changed.
        observe(viewModel.isCancelled) { binding.typeSwitch.isEnabled = !it }
        observe(viewModel.timerState) { helper.showSaleTimerText(it) }
        // This also sets content visibility, outside the shownLoading guard, so it can override
        // the loading observer's result.
        observe(viewModel.isPaymentVisible) { binding.content.isVisible = it }
        observe(viewModel.isLogoVisible) { binding.horizontalScroll.isVisible = it }

        subscribe(viewModel.timerEvents) { helper.setupTimer(it) }
        observe(viewModel.subscriptionStatus) { helper.showStatus(it) }
        subscribe(viewModel.subscriptionBadge) { helper.setupBadge(it) }
        observeEvent(viewModel.discountEvents) { helper.endDiscountMode() }
        observeEvent(viewModel.openTermsEvent) { helper.openRules() }
        observeEvent(viewModel.openReviewsEvent) { AppRater.show(requireContext()) }

        // Each flag drives one lifetime, monthly or sale piece of the offer through the helper.
        observe(viewModel.lifetimeFlag) { helper.showLifetimeFrame(it) }
        observe(viewModel.lifetimeDiscountFlag) { helper.showLifetimeBlock(it) }
        observe(viewModel.lifetimeStrikeFlag) { helper.setupLifetimeStrike(it) }
        observe(viewModel.monthlyFlag) { helper.showMonthlyBadge(it) }
        observe(viewModel.saleFlag) { helper.showFrameImmediately(it) }
        observe(viewModel.saleTimerFlag) { helper.attachSaleTimerToButton(it) }
    }

    override fun onPause() {
        super.onPause()
        // обращение создаёт viewModel, если она ещё не создана
        viewModel
    }

    override fun onResume() {
        super.onResume()
        com.bumptech.glide.e_2.g(viewModel.discountEvents)
    }
    //endregion

    companion object
}
