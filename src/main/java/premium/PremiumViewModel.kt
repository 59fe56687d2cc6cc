/*
 * Drives a premium purchase screen by loading which offers are visible and, once a product list
 * arrives, working out the subscription and lifetime prices, the sale timer and the subscription
 * status to show. Product ids, sale switches and periods come from remote config keys, sale end
 * times from shared preferences, and visibility flags from the repository passed in. The screen
 * observes the StateHolder, ValueEmitter and ResultChannel fields, while loadSubscriptions is the
 * entry point that runs finish and then publishes readiness and the list. Many members only
 * forward to others under a second name.
 */
package premium

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.settings.DataHelper
import base.ViewModelBase
import billing2.ProductCatalog
import billing2.ProductInfo
import billing2.ProductType
import di.PremiumDependencies
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.launch
import app.livedata.ResultChannel
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.pricing.MonthlySubscription
import app.pricing.OneTimePayment
import app.pricing.SubscriptionState
import pricing.SubscriptionStatus
import app.pricing.SubscriptionType
import time.TimeCalculator
import java.util.concurrent.TimeUnit

class PremiumViewModel(
    private val services: PremiumDependencies,
    private val repository: c_2
) : ViewModelBase() {

    lateinit var products: List<ProductInfo>

    val subscriptionOptionClicked = ValueEmitter<ProductIdWithPlanId?>()

    val subscriptionType = StateHolder<SubscriptionType?>(null)

    val subscriptionPeriod = StateHolder<SubscriptionPeriod?>(null)

    val isLoading = StateHolder<Boolean?>(null)

    val isTrialPeriod = StateHolder<Boolean?>(null)

    val isProductsLoaded = StateHolder<Boolean?>(null)

    val billingEvent = ValueEmitter<BillingEvent?>()
    val closeScreenEvent = ValueEmitter<Unit>()
    val restorePurchasesEvent = ValueEmitter<Unit>()
    val openTermsEvent = ValueEmitter<Unit>()
    val openPrivacyPolicyEvent = ValueEmitter<Unit>()

    val subscriptionSale = StateHolder<MonthlySubscription?>(null)

    val subscriptionPrice = StateHolder<OneTimePayment?>(null)

    val isError = StateHolder<Boolean?>(null)

    /**
     * Carries the stored sale-timer end time in milliseconds; loadSaleTimer sends it only when it
     * is positive.
     */
    val timerTime = ResultChannel<Long>()

    /**
     * Set by setCancelledSubscription, setActiveSubscription and setUncertainProblems, each with
     * its own badge state.
     */
    val lifetimePremiumBadge = ResultChannel<SubscriptionState>()

    val subscriptionStatus = StateHolder<SubscriptionStatus?>(null)

    /**
     * Starts false; setCancelledSubscription and setUncertainProblems set it to true,
     * setActiveSubscription back to false.
     */
    val isCancelled = StateHolder(false)

    val purchaseSuccessEvent = ValueEmitter<Unit>()

    val lifetimePremium = StateHolder<Boolean?>(null)
    val lifetimeDiscount = StateHolder<Boolean?>(null)
    val lifetimeStrikethrough = StateHolder<Boolean?>(null)
    val monthlySubscription = StateHolder<Boolean?>(null)
    val sale = StateHolder<Boolean?>(null)
    val saleTimer = StateHolder<Boolean?>(null)

    // The premium screen's names for the states above, and its own.
    val usecases get() = services
    val lifetimeFlag get() = lifetimePremium
    val lifetimeDiscountFlag get() = lifetimeDiscount
    val lifetimeStrikeFlag get() = lifetimeStrikethrough
    val monthlyFlag get() = monthlySubscription
    val saleFlag get() = sale
    val saleTimerFlag get() = saleTimer
    val timerEvents get() = timerTime
    val subscriptionBadge get() = lifetimePremiumBadge

    var subscriptions: List<ProductInfo>? = null
    val dataList = ValueEmitter<List<ProductInfo>>()
    val loadingState = StateHolder(false)
    val processingState = StateHolder(false)
    val pendingAction = StateHolder(false)
    val isReady = StateHolder(false)
    val isPaymentVisible = StateHolder(true)
    val isLogoVisible = StateHolder(true)
    val timerState = StateHolder(false)

    // The product to buy, the subscription to manage, the subscription to restore, a message.
    val offerList = ValueEmitter<String>()
    val stateList = ValueEmitter<String>()
    val eventList = ValueEmitter<String>()
    val messageList = ValueEmitter<String>()
    val isLifetimeSaleVisible = ValueEmitter<Unit>()
    val discountEvents = ValueEmitter<Unit>()
    val openReviewsEvent = ValueEmitter<Unit>()
    val saleOfferVisible = StateHolder(true)
    val salePurchased = StateHolder(false)

    /**
     * Visibility flags load asynchronously, so they stay null until this coroutine has finished.
     */
    init {
        viewModelScope.launch {
            loadVisibility()
        }
    }

    fun openRules() = openTermsEvent.call()

    fun openReviews() = openReviewsEvent.call()

    // Promo codes are entered in the store's purchase flow, so redeeming one starts a purchase.
    fun redeemPromoCodes() = loadSubscriptionState()

    fun restoreTokens() = loadToken()

    // The subscription on offer.
    suspend fun loadPremiumFlags() = getYearlyProductId()

    suspend fun getLifetimeProductId() = getLifetimePremiumProductId()

    // Where payments don't go through, the offer is hidden and only restoring is left.
    suspend fun updatePaymentState() {
        // Both the payment area and the logo follow the same value, so they are always shown or
        // hidden together.
        val payable = !usecases.repository.isPaymentProblem()
        isPaymentVisible.update(payable)
        isLogoVisible.update(payable)
    }

    /**
     * Runs finish first so prices and status are set before readiness is published. For an empty
     * list, finish flags the error, timerState and isReady become false, and the empty list is
     * still emitted.
     */
    suspend fun loadSubscriptions(products: List<ProductInfo>) {
        subscriptions = products
        finish(products)
        // With an empty list the && stops early and isLifetimeSaleActive is never called.
        timerState.update(products.isNotEmpty() && isLifetimeSaleActive())
        loadingState.update(false)
        isReady.update(products.isNotEmpty())
        dataList.emit(products)
    }

    suspend fun reloadTabs(items: List<ProductInfo>) = loadSubscriptions(items)

    fun showActiveSubscription() = setActiveSubscription()

    fun showCancelledSubscription() = setCancelledSubscription()

    /**
     * While the sale is active the discounted lifetime product is offered, otherwise the
     * strikethrough product at full price.
     */
    suspend fun getLifetimePremiumProductId(): String {
        return if (isLifetimeSaleActive()) {
            services.sharedConfig.remoteConfig.getString("LIFETIME_PREMIUM_ID")
        } else {
            services.sharedConfig.remoteConfig.getString("LIFETIME_PREMIUM_STRIKETHROUGH_ID")
        }
    }

    /**
     * An empty list only sets the error state; otherwise the product list must hold the
     * subscription and both lifetime products, or the !! lookups in the steps below throw before
     * isError is cleared.
     */
    suspend fun finish(productInfoList: List<ProductInfo>) {
        if (productInfoList.isEmpty()) {
            isError.value = true
            isLoading.value = false
            return
        }
        setSubscriptionOffer(productInfoList)
        loadSaleTimer(productInfoList)
        setSubscriptionState()
        isError.value = false
        isProductsLoaded.value = true
        isLoading.value = false
    }

    private suspend fun loadVisibility() {
        // Each flag is the negation of its repository call, so a true result from the repository
        // hides that element.
        lifetimePremium.value = !repository.q()
        lifetimeDiscount.value = !repository.t()
        lifetimeStrikethrough.value = !repository.v()
        monthlySubscription.value = !repository.s()
        sale.value = !repository.p()
        saleTimer.value = !repository.r()
    }

    // Falls back to the remotely configured product when no purchased product id is stored.
    suspend fun getYearlyProductId(): String {
        val productId = usecases.repository.getSubscriptionToken()
        return productId ?: services.sharedConfig.remoteConfig.getString("MONTHLY_SUBSCRIPTION_ID")
    }

    /**
     * A sale counts as active only when it is switched on remotely and more time remains than the
     * display period. For example, with a 3-day display period and 5 days remaining, 5 days > 3
     * days gives true; with exactly 3 days remaining the strict comparison gives false.
     */
    suspend fun isLifetimeSaleActive(): Boolean {
        if (!services.sharedConfig.remoteConfig.getBoolean("LIFETIME_PREMIUM_SALE_ENABLED")) {
            return false
        }
        val currentTime = System.currentTimeMillis()
        // Defaults to 0 when no finish time has been stored.
        val finishTime = (services.dataHelper.storage.preferences as SharedPreferences)
            .getLong("KEY_LIFETIME_PREMIUM_SALE_FINISH_MILLIS", 0L)
        val timeRemaining = TimeCalculator.remainingMillis(currentTime, finishTime)
        val displayPeriodDays = services.sharedConfig.remoteConfig.getLong(
            "LIFETIME_PREMIUM_SALE_DISPLAY_PERIOD_DAYS"
        )
        return timeRemaining > TimeUnit.DAYS.toMillis(displayPeriodDays)
    }

    suspend fun loadSaleTimer(productList: List<ProductInfo>) {
        // Both lifetime ids must be present in the list, otherwise the !! throws a
        // NullPointerException.
        val lifetimePremiumProduct = productList.find {
            it.productId == services.sharedConfig.remoteConfig.getString("LIFETIME_PREMIUM_ID")
        }!!
        val lifetimePremiumStrikethroughProduct = productList.find {
            it.productId == services.sharedConfig.remoteConfig.getString(
                "LIFETIME_PREMIUM_STRIKETHROUGH_ID"
            )
        }!!
        // Outside a sale only the strikethrough product's price is shown, with no original price
        // and no timer.
        if (!isLifetimeSaleActive()) {
            subscriptionPrice.value = OneTimePayment(
                lifetimePremiumStrikethroughProduct.price,
                null
            )
            return
        }
        // During a sale the lifetime product's price is the current one and the strikethrough
        // product's price is passed as the second value.
        subscriptionPrice.value = OneTimePayment(
            lifetimePremiumProduct.price,
            lifetimePremiumStrikethroughProduct.price
        )
        val lifetimePremiumSaleTimerTime: Long =
            (services.dataHelper.storage.preferences as SharedPreferences)
                .getLong("KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS", 0L)
        // The timer is only shown once an end time has been stored.
        if (lifetimePremiumSaleTimerTime > 0) {
            timerTime.send(lifetimePremiumSaleTimerTime)
        }
    }

    suspend fun setSubscriptionOffer(productList: List<ProductInfo>) {
        // Only SUBSCRIPTION products are searched, so an id that matches a one-time product here
        // still makes the !! below throw.
        val subscriptions = productList.filter { it.productType == ProductType.SUBSCRIPTION }
        val productId = getYearlyProductId()
        val yearly = subscriptions.find { it.productId == productId }!!
        // A product not in its intro period gets 3 as its trial value, while one already in intro
        // gets null. For example, isInIntro = false gives MonthlySubscription(price, 3).
        val subscriptionTrial = if (!yearly.isInIntro) 3 else null
        subscriptionSale.value = MonthlySubscription(yearly.price, subscriptionTrial)
    }

    fun setCancelledSubscription() {
        subscriptionStatus.update(SubscriptionStatus.CANCELLED_SUBSCRIPTION)
        // The cancelled state pairs the MONTHLY_SUBSCRIPTION type with the cancelled badge.
        subscriptionType.value = SubscriptionType.MONTHLY_SUBSCRIPTION
        isCancelled.value = true
        lifetimePremiumBadge.value = SubscriptionState.MONTHLY_SUBSCRIPTION_CANCELLED
    }

    fun setActiveSubscription() {
        subscriptionStatus.update(SubscriptionStatus.ACTIVE_SUBSCRIPTION)
        // The active state pairs the ONE_TIME_PAYMENT type with the
        // lifetime-with-active-subscription badge.
        subscriptionType.value = SubscriptionType.ONE_TIME_PAYMENT
        isCancelled.value = false
        lifetimePremiumBadge.value = SubscriptionState.LIFETIME_PREMIUM_WITH_ACTIVE_SUBSCRIPTION
    }

    /**
     * Chooses among three states. An unknown country leads to setUncertainProblems, a country that
     * isRussianCountry accepts leads to the cancelled state, and any other country to the active
     * state.
     */
    suspend fun setSubscriptionState() {
        val country = services.dataHelper.getCountryCode()
        if (country == null) {
            setUncertainProblems()
            return
        }
        if (services.dataHelper.isRussianCountry(country)) {
            setCancelledSubscription()
        } else {
            setActiveSubscription()
        }
    }

    suspend fun setUncertainProblems() {
        // The status changes only when this remote flag is on; otherwise subscriptionStatus keeps
        // whatever value it had before.
        if (services.sharedConfig.remoteConfig.getBoolean("PROBLEM_WITH_PAYMENT_VISIBLE")) {
            subscriptionStatus.update(SubscriptionStatus.PROBLEMS_WITH_PAYMENT_FOR_RUSSIAN_USERS)
        }
        // Type, cancellation and badge are set whatever the flag says.
        subscriptionType.value = SubscriptionType.MONTHLY_SUBSCRIPTION
        isCancelled.value = true
        lifetimePremiumBadge.value = SubscriptionState.MONTHLY_SUBSCRIPTION
    }

    companion object {
        /**
         * Builds the view model from ProductCatalog's shared config and DataHelper, which both the
         * dependencies object and the repository receive.
         */
        val Factory = viewModelFactory {
            initializer {
                val config = ProductCatalog.sharedConfig
                PremiumViewModel(PremiumDependencies(config, DataHelper), c_2(2, DataHelper, config))
            }
        }
    }
}
