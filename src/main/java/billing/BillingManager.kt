/*
 * Wraps the Play Billing client for one activity: it fetches price details for a fixed product
 * catalogue, turns store purchases into PurchaseUpdate values, and keeps per-product purchase and
 * cancellation flags in preferences. loadProductDetails fills productDetailsMap and sets
 * productsLoaded, and publishProducts writes productsState only after that. Purchases reaching
 * processPurchase are consumed or acknowledged, then recorded through handlePurchase. Failures go
 * out on errorFlow and finished purchases on purchaseFlow. restorePurchases re-reads the store's
 * purchases and reconcilePurchases clears the flags of products the store no longer reports.
 */
package billing

import app.context.appContext
import app.dispatch.PurchaseUpdateListener
import app.holder2.PostStore
import app.settings.DataHelper
import app.util4.isSuccess
import app.wrapper.CaptionFilter
import app.wrapper.isSubscription
import billing2.BillingError
import billing2.BillingErrorType
import billing2.BillingProduct
import billing2.ProductInfo
import billing2.ProductType
import billing2.PurchaseUpdate
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * productList is the fixed catalogue that every lookup, query and published list is built from, so
 * a store product id not in it is ignored.
 */
class BillingManager(
    private val activity: MainActivity,
    private val repository: PostStore,
    private val preferences: CaptionFilter,
    private val productList: List<BillingProduct>
) : BillingUiState {

    /**
     * While this is false, restorePurchases emits BILLING_CONNECTION_ERROR and queries nothing.
     */
    var isConnected = false

    // The purchase screen's name for the connection.
    val ready get() = isConnected

    /**
     * Set only after every needed detail query succeeds; until then publishProducts returns at
     * once, so productsState keeps its empty initial list.
     */
    var productsLoaded = false

    /**
     * Pending purchases are enabled, so purchases not yet in the PURCHASED state can arrive;
     * processPurchase ignores them.
     */
    val billingClient = BillingClient.newBuilder(appContext())
        .enablePendingPurchases()
        .setListener(PurchaseUpdateListener(this))
        .build()

    /**
     * Keyed by product id; each successful load adds or overwrites entries and none are ever
     * removed.
     */
    val productDetailsMap = HashMap<String, ProductDetails>()

    val productsState = MutableStateFlow<List<ProductInfo>>(emptyList())

    /**
     * Created with no replay, so a value emitted while nothing collects is not kept for later
     * collectors.
     */
    val purchaseFlow = MutableSharedFlow<PurchaseUpdate>()

    val errorFlow = MutableSharedFlow<BillingError>()

    /**
     * These getters are aliases that return the same flow objects as the fields above.
     */
    val products get() = productsState
    val stateFlow get() = productsState
    val purchaseUpdates get() = purchaseFlow
    val errorEvents get() = errorFlow
    val events get() = errorFlow

    init {
        // Registered once per manager, handing the observer this instance.
        activity.lifecycle.addObserver(BillingLifecycleObserver(this))
    }

    /**
     * Queries INAPP and then SUBS details, each only if the catalogue has products of that kind.
     * If either query returns null the method returns immediately, so nothing is stored,
     * productsLoaded stays false and nothing is published. For example, a catalogue with one
     * consumable and one subscription makes two queries.
     */
    suspend fun loadProductDetails() {
        val myProducts = mutableListOf<ProductDetails>()

        if (hasInAppProducts(productList)) {
            fetchProductDetails(BillingClient.ProductType.INAPP)?.let { myProducts.addAll(it) } ?: return
        }

        if (hasSubscriptionProducts(productList)) {
            fetchProductDetails(BillingClient.ProductType.SUBS)?.let { myProducts.addAll(it) } ?: return
        }

        // A later query overwrites earlier details for the same id.
        myProducts.forEach { productDetailsMap[it.productId] = it }

        productsLoaded = true
        publishProducts()
    }

    /**
     * An already acknowledged purchase skips the acknowledge call and goes straight to the
     * PurchaseUpdate overload of handlePurchase.
     */
    suspend fun acknowledgePurchase(purchase: PurchaseUpdate) {
        if (purchase.isAcknowledged) {
            handlePurchase(purchase)
            return
        }

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val result = billingClient.acknowledgePurchase(params)
        // On failure the purchase is neither recorded nor emitted.
        if (!result.isSuccess) {
            errorFlow.emit(BillingError(BillingErrorType.ACKNOWLEDGE_ERROR, result.responseCode))
            return
        }

        handlePurchase(purchase)
    }

    /**
     * Consumables never get the KEY_PRODUCT_PURCHASED flag on this path; they are only tracked in
     * the repository and emitted.
     */
    suspend fun consumePurchase(purchase: PurchaseUpdate) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val result = billingClient.consumePurchase(params)
        if (!result.billingResult.isSuccess) {
            errorFlow.emit(BillingError(BillingErrorType.CONSUME_ERROR, result.billingResult.responseCode))
            return
        }

        repository.trackPurchases(purchase.products)
        purchaseFlow.emit(purchase)
    }

    /**
     * Builds a single query from every catalogue product whose mapped type equals type, and both
     * ACKNOWLEDGED and CONSUMED map to INAPP. A failed call or an empty result emits
     * QUERY_PRODUCT_DETAILS_ERROR and returns null, which stops loadProductDetails.
     */
    suspend fun fetchProductDetails(type: String): List<ProductDetails>? {
        val billingProducts = productList.filter { it.type.toBillingType() == type }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(billingProducts.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it.id)
                    .setProductType(it.type.toBillingType())
                    .build()
            })
            .build()

        val result = billingClient.queryProductDetails(params)
        val productDetails = result.productDetailsList
        if (result.billingResult.isSuccess && !productDetails.isNullOrEmpty()) {
            return result.productDetailsList
        } else {
            errorFlow.emit(
                BillingError(
                    BillingErrorType.QUERY_PRODUCT_DETAILS_ERROR,
                    result.billingResult.responseCode
                )
            )
            return null
        }
    }

    suspend fun processPurchase(purchase: Purchase) {
        // Pending and other non-PURCHASED states return silently.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return

        // Store product ids that are absent from the catalogue are dropped here.
        val purchasedProducts = purchase.products.mapNotNull { productId ->
            productList.firstOrNull { it.id == productId }
        }

        if (purchasedProducts.isEmpty()) {
            errorFlow.emit(BillingError(BillingErrorType.NO_PRODUCTS_ERROR))
            return
        }

        val purchaseUpdate = PurchaseUpdate(
            purchasedProducts,
            purchase.purchaseToken,
            purchase.isAcknowledged,
            purchase.isAutoRenewing
        )

        // Only the first matched product's type chooses the path, so a purchase covering several
        // products is handled entirely by that one type.
        when (purchasedProducts.first().type) {
            ProductType.CONSUMED -> consumePurchase(purchaseUpdate)
            ProductType.ACKNOWLEDGED -> acknowledgePurchase(purchaseUpdate)
            ProductType.SUBSCRIPTION -> acknowledgePurchase(purchaseUpdate)
        }
    }

    // Connected: load the products, then the purchases the store still holds.
    suspend fun onConnected() = loadProductDetails()

    /**
     * Same as restorePurchases.
     */
    suspend fun refresh() = restorePurchases()

    /**
     * This overload takes the store's Purchase and routes it back through processPurchase, unlike
     * the PurchaseUpdate overload below.
     */
    suspend fun handlePurchase(purchase: Purchase) = processPurchase(purchase)

    suspend fun processPurchases(purchases: List<Purchase>) {
        purchases.forEach { processPurchase(it) }
    }

    /**
     * Finds products of the given type that the store no longer reports. Example: with catalogue
     * subscriptions A and B and one store purchase covering A, cancelledProducts ends as [B]. Only
     * those still flagged as purchased have their flags cleared, and the list is republished only
     * when at least one flag changed.
     */
    suspend fun reconcilePurchases(purchases: List<Purchase>, type: ProductType) {
        val activeProducts = productList.filter { it.type == type }
        val cancelledProducts = activeProducts.toMutableList()

        // Each purchase still present in the store removes the first product it covers
        purchases.forEach { purchase ->
            activeProducts.firstOrNull { product -> purchase.products.any { it == product.id } }
                ?.let { cancelledProducts.remove(it) }
        }

        val canceledProducts = cancelledProducts.filter {
            (preferences.settings as DataHelper).prefs.getBooleanPref("KEY_PRODUCT_PURCHASED_${it.id}", false)
        }.onEach { product ->
            (repository.settings as DataHelper).prefs.putValue(false, "KEY_PRODUCT_PURCHASED_${product.id}")
            // Subscriptions also lose their active-subscription flag.
            if (product.isSubscription) {
                (repository.settings as DataHelper).prefs.putValue(false, "KEY_IS_ACTIVE_SUBSCRIPTION_${product.id}")
            }
        }

        if (canceledProducts.isNotEmpty()) {
            publishProducts()
        }
    }

    /**
     * For subscriptions, the cancelled flag follows isAutoRenewing on every call, even for
     * purchases already processed, so a restore updates it after auto-renew is switched off.
     */
    suspend fun handlePurchase(newPurchase: PurchaseUpdate) {
        if (newPurchase.products.first().type == ProductType.SUBSCRIPTION) {
            val isCancelled = !newPurchase.isAutoRenewing

            newPurchase.products.forEach { product ->
                (preferences.settings as DataHelper).prefs.putValue(isCancelled, "KEY_IS_CANCELLED_SUBSCRIPTION_${product.id}")
            }

            publishProducts()
        }

        // When every product is already flagged, the purchase counts as seen and nothing is
        // tracked or emitted again, so repeated restores do not report it twice.
        val isAlreadyProcessed = newPurchase.products.all {
            (preferences.settings as DataHelper).prefs.getBooleanPref("KEY_PRODUCT_PURCHASED_${it.id}", false)
        }

        if (isAlreadyProcessed) return

        repository.trackPurchases(newPurchase.products)

        newPurchase.products.forEach {
            (preferences.settings as DataHelper).prefs.putValue(true, "KEY_PRODUCT_PURCHASED_${it.id}")
        }

        publishProducts()

        purchaseFlow.emit(newPurchase)
    }

    /**
     * Builds one ProductInfo per catalogue product in catalogue order, including products with no
     * stored details; those get an empty price and 0 micros.
     */
    fun publishProducts() {
        if (!productsLoaded) return

        val productInfoList = productList.map { billingProduct ->
            val productDetails = productDetailsMap[billingProduct.id]

            // Consumable and acknowledged products read the one-time offer, and subscriptions read
            // the first paid phase of their first offer.
            val isOneTimeProduct = billingProduct.type.toBillingType() == BillingClient.ProductType.INAPP

            val formattedPrice = when {
                isOneTimeProduct -> productDetails?.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()
                else -> productDetails?.getPricingPhase()?.formattedPrice.orEmpty()
            }

            val rawPrice = when {
                isOneTimeProduct -> productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                else -> productDetails?.getPricingPhase()?.priceAmountMicros ?: 0L
            }

            // isPurchased and isCancelled are read from preferences, so they reflect the flags
            // that handlePurchase and reconcilePurchases write.
            ProductInfo(
                productId = billingProduct.id,
                productType = billingProduct.type,
                price = formattedPrice,
                priceAmountMicros = rawPrice,
                isPurchased = (preferences.settings as DataHelper).prefs.getBooleanPref(
                    "KEY_PRODUCT_PURCHASED_${billingProduct.id}", false
                ),
                isCancelled = (preferences.settings as DataHelper).isSubscriptionCancelled(billingProduct.id),
                isInIntro = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases
                    ?.pricingPhaseList?.none { it.priceAmountMicros == 0L } ?: true
            )
        }

        // The StateFlow emits only when the new list differs from the current one.
        productsState.value = productInfoList
    }

    /**
     * INAPP is queried before SUBS, and each only when the catalogue has products of that kind.
     */
    suspend fun restorePurchases() {
        if (!isConnected) {
            errorFlow.emit(BillingError(BillingErrorType.BILLING_CONNECTION_ERROR))
            return
        }

        if (hasInAppProducts(productList)) {
            queryPurchases(BillingClient.ProductType.INAPP)
        }

        if (hasSubscriptionProducts(productList)) {
            queryPurchases(BillingClient.ProductType.SUBS)
        }
    }

    suspend fun queryPurchases(productType: String) {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()

        val queryPurchases = billingClient.queryPurchasesAsync(params)

        // On failure neither processing nor reconciliation runs, so no flags are cleared.
        if (!queryPurchases.billingResult.isSuccess) {
            errorFlow.emit(
                BillingError(
                    BillingErrorType.QUERY_PURCHASES_ERROR,
                    queryPurchases.billingResult.responseCode
                )
            )
            return
        }

        // Processing runs first, so purchases seen now are flagged before reconciliation clears
        // the flags of products missing from the same list.
        processPurchases(queryPurchases.purchasesList)

        // INAPP maps only to ACKNOWLEDGED, so CONSUMED products are never reconciled.
        reconcilePurchases(
            queryPurchases.purchasesList,
            if (productType == BillingClient.ProductType.INAPP) ProductType.ACKNOWLEDGED else ProductType.SUBSCRIPTION
        )
    }

    companion object {
        /**
         * Only SUBSCRIPTION maps to SUBS; every other type is treated as in-app.
         */
        internal fun ProductType.toBillingType() = when (this) {
            ProductType.SUBSCRIPTION -> BillingClient.ProductType.SUBS
            else -> BillingClient.ProductType.INAPP
        }

        fun hasInAppProducts(productList: List<BillingProduct>) =
            productList.any { it.type.toBillingType() == BillingClient.ProductType.INAPP }

        fun hasSubscriptionProducts(productList: List<BillingProduct>) =
            productList.any { it.type.toBillingType() == BillingClient.ProductType.SUBS }

        // First paid phase of the first subscription offer
        private fun ProductDetails.getPricingPhase(): ProductDetails.PricingPhase? {
            // Returns null when the product has no subscription offers, as with one-time products.
            val offer = subscriptionOfferDetails?.firstOrNull() ?: return null
            return offer.pricingPhases?.pricingPhaseList
                ?.first { it.priceAmountMicros > 0 }
        }

    }

}
