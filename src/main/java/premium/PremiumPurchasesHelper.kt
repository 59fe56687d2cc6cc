/*
 * Reads the fragment's binding, view model and context through getters on every use, so it keeps
 * no view of its own; requireContext throws once the fragment is detached. showProducts fills the
 * prices from the view model's current flow values. setupTimer, showSaleTimerText and
 * endDiscountMode share saleEndMillis to start, stop and expire the lifetime sale countdown.
 * Purchases and restores are launched in the fragment's lifecycle scope.
 */
package premium

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.pricing.SubscriptionState
import app.settings.DataHelper
import billing2.ProductInfo
import com.vellator.instasave.R
import com.vellator.instasave.mvp.premium.LifetimeRadioButtonHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pricing.SubscriptionStatus

/**
 * The premium screen's views for what its view model decides, and its way to the store: purchases
 * and restores go through the host's billing manager.
 */
class PremiumPurchasesHelper(private val fragment: PremiumFragment) {

    private val binding get() = fragment.binding
    private val viewModel get() = fragment.viewModel
    private val context get() = fragment.requireContext()

    // The lifetime option carries its price, the sale price and the sale's countdown.
    private val lifetimeOption by lazy { LifetimeRadioButtonHelper(binding.typeSwitch as AppCompatRadioButton) }

    /**
     * Zero until setupTimer stores the sale's end in epoch milliseconds, and zero again after
     * endDiscountMode expires it.
     */
    private var saleEndMillis = 0L

    fun showProducts(products: List<ProductInfo>) {
        binding.progressBar.isVisible = false
        // The badge uses the status the view model holds at this moment.
        showStatus(viewModel.subscriptionStatus.flow.value)
        // With no price yet, the lifetime option keeps its old texts.
        viewModel.subscriptionPrice.flow.value?.let {
            lifetimeOption.titleText = it.price
            lifetimeOption.subtitleText = it.strikethroughPrice
            lifetimeOption.refresh()
        }
        // With a free trial of, say, 7 days, the text names both the 7 days and the monthly price;
        // without a trial it gives the price per month.
        viewModel.subscriptionSale.flow.value?.let { monthly ->
            binding.priceText.text = monthly.freeTrialPeriodDays
                ?.let { context.getString(R.string.templ_will_be_charged_in_n_days, it.toString(), monthly.price) }
                ?: context.getString(R.string.templ_will_be_charged_per_month, monthly.price)
        }
    }

    fun purchase(productId: String) {
        // The launch is tied to the fragment's lifecycle and is cancelled with it.
        fragment.lifecycleScope.launch { PurchaseLaunchCoroutine(fragment, productId).run() }
    }

    fun restore(token: String) {
        fragment.lifecycleScope.launch { fragment.helperLazy.value.restorePurchases() }
    }

    // The store's page of this subscription, where it is managed or cancelled.
    fun openSubscription(token: String) = openLink(
        "https://play.google.com/store/account/subscriptions?sku=$token&package=${context.packageName}"
    )

    fun openRules() = openLink(context.getString(R.string.premium_rules_link))

    // Billing failures show as messages while the screen lives.
    fun showErrors(scope: CoroutineScope) {
        // Each error event becomes one message with its billing code, until the given scope is
        // cancelled.
        fragment.helperLazy.value.errorEvents.onEach {
            viewModel.messageList.emit(context.getString(R.string.error_billing_with_code, it.code))
        }.launchIn(scope)
    }

    fun showSaleTimerText(saleActive: Boolean) {
        // Stops the countdown only when the sale is over and a timer was set.
        if (!saleActive && saleEndMillis != 0L) lifetimeOption.timerHelper.stop()
    }

    fun setupTimer(endMillis: Long) {
        saleEndMillis = endMillis
        lifetimeOption.timerHelper.start(endMillis)
    }

    // A sale that ran out while the screen was away ends now.
    fun endDiscountMode() {
        // Zero is outside 1..now, so with no timer nothing happens; an end of 5000 at a now of
        // 6000 clears the timer and asks the view model to recompute the sale.
        if (saleEndMillis in 1..System.currentTimeMillis()) {
            saleEndMillis = 0L
            viewModel.updateSaleTimer()
        }
    }

    fun showStatus(status: SubscriptionStatus?) {
        binding.badgeText.setText(
            when {
                // Order matters: the payment warning shows even to premium users, and premium
                // outranks a cancelled subscription.
                status == SubscriptionStatus.PROBLEMS_WITH_PAYMENT_FOR_RUSSIAN_USERS -> R.string.premium_title_tariff_warning_payment
                DataHelper.isPremium() -> R.string.premium_title_tariff_active
                status == SubscriptionStatus.CANCELLED_SUBSCRIPTION -> R.string.premium_title_tariff_not_available
                else -> R.string.premium_title_tariff_inactive
            }
        )
    }

    fun setupBadge(state: SubscriptionState) {
        // Every SubscriptionState value must map to a text, since the when has no else.
        binding.productView.findViewById<android.widget.TextView>(R.id.footer_text).setText(
            when (state) {
                SubscriptionState.MONTHLY_SUBSCRIPTION -> R.string.premium_badge_monthly
                SubscriptionState.MONTHLY_SUBSCRIPTION_CANCELLED -> R.string.premium_badge_monthly_cancelled
                SubscriptionState.LIFETIME_PREMIUM_WITH_ACTIVE_SUBSCRIPTION -> R.string.premium_badge_lifetime
            }
        )
    }

    // The features premium adds: each row shows while its feature is not free.
    fun showLifetimeFrame(visible: Boolean?) = showFeature(R.id.feature_choose_location, visible)

    fun showLifetimeBlock(visible: Boolean?) = showFeature(R.id.feature_overview, visible)

    fun setupLifetimeStrike(visible: Boolean?) = showFeature(R.id.feature_profile_view, visible)

    fun showMonthlyBadge(visible: Boolean?) = showFeature(R.id.feature_last_profiles, visible)

    fun showFrameImmediately(visible: Boolean?) = showFeature(R.id.feature_downloaded_media, visible)

    fun attachSaleTimerToButton(visible: Boolean?) = showFeature(R.id.feature_collection_mode, visible)

    /**
     * A null flag counts as hidden.
     */
    private fun showFeature(rowId: Int, visible: Boolean?) {
        binding.content.findViewById<View>(rowId).isVisible = visible == true
    }

    private fun openLink(url: String) {
        try {
            // With no app to open the link, a toast shows instead of a crash.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.premium_link_not_opened, Toast.LENGTH_LONG).show()
        }
    }
}
