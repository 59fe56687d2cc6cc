/*
 * Wraps the Play Billing client for one lifecycle owner: it connects when the owner is created,
 * disconnects when it is destroyed, and once connected loads product details and restores existing
 * purchases. Purchases from the update listener or from a purchase query all go through
 * handlePurchase. It consumes Inapp items and acknowledges Consumable and Subscription items, then
 * updates flags in PurchaseStore and notifies BillingRepository. The products StateFlow is rebuilt
 * from productDetailsById plus the store flags, but only after details have loaded. Failures are
 * emitted as BillingEvent values on events rather than thrown.
 */
package com.vellator.instasave.core.utils.billing.library

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import billing.BillingRepository
import billing.BillingService
import billing.PurchaseStore
import billing.isSuccessful
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.vellator.instasave.main.App
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.BillingEvent
import model.ProductItem
import model.ProductUiState
import model.PurchaseInfo

/**
 * One instance is bound to one lifecycle owner, and every coroutine it starts runs in that owner's
 * lifecycleScope.
 */
internal class BillingServiceImpl(
    private val lifecycleOwner: LifecycleOwner,
    private val repository: BillingRepository,
    private val store: PurchaseStore,
    private val productItems: List<ProductItem>,
) : BillingService {

    /**
     * This has no replay and no buffer, so an event emitted while nobody collects is dropped, and
     * emit suspends until current collectors receive it.
     */
    internal val events = MutableSharedFlow<BillingEvent>()

    private val consumedFlow = MutableSharedFlow<PurchaseInfo>()
    override val consumedPurchases: Flow<PurchaseInfo>
        get() = consumedFlow

    private val productsState = MutableStateFlow<List<ProductUiState>>(emptyList())
    override val products: StateFlow<List<ProductUiState>>
        get() = productsState

    // Локальное хранилище по productId.
    private val productDetailsById = hashMapOf<String, ProductDetails>()
    /**
     * This stays false until both detail queries succeed, and updateProductsInfo emits nothing
     * while it is false.
     */
    var isProductsLoaded = false

    /**
     * Only successful callbacks with a non-null list are handled, so cancelled or failed flows
     * produce no event here; the work is launched because the listener itself cannot suspend.
     */
    private val listener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.isSuccessful && purchases != null) {
            lifecycleOwner.lifecycleScope.launch {
                handlePurchasedProducts(purchases)
            }
        }
    }

    /**
     * Pending purchases are enabled here, but handlePurchase ignores anything not yet PURCHASED
     * until a later query or update reports it as completed.
     */
    private val client = BillingClient.newBuilder(App.getApplication())
        .enablePendingPurchases()
        .setListener(listener)
        .build()
    /**
     * This is written by BillingStateListener on setup and on disconnect, and both public
     * operations check it first.
     */
    var isConnected = false

    init {
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    // The setup result arrives in BillingStateListener, which loads details and
                    // restores purchases.
                    client.startConnection(BillingStateListener(owner, this@BillingServiceImpl))
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    client.endConnection()
                }
            }
        )
    }

    override suspend fun launchPurchase(
        activity: Activity,
        productId: String,
    ) {
        if (!isConnected) {
            events.emit(BillingEvent(BillingEvent.Type.ClientNotReady, 0))
            return
        }

        // This map is filled only by a successful queryAllProductDetails, so before that every id
        // reports ProductNotFound.
        val productDetails = productDetailsById[productId]

        if (productDetails == null) {
            events.emit(BillingEvent(BillingEvent.Type.ProductNotFound, 0))
            return
        }

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .apply {
                if (productDetails.productType == BillingClient.ProductType.SUBS) {
                    // A subscription cannot be bought without an offer token, and the first listed
                    // offer is always the one used.
                    setOfferToken(productDetails.subscriptionOfferDetails!!.first().offerToken)
                }
            }
            .build()

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        val flowResult = client.launchBillingFlow(activity, flowParams)
        // This reports only a failure to open the flow; the purchase outcome comes back later
        // through listener.
        if (!flowResult.isSuccessful) {
            events.emit(BillingEvent(BillingEvent.Type.PurchaseFailed, flowResult.responseCode))
        }
    }

    override suspend fun updatePurchasedProducts() {
        if (!isConnected) {
            events.emit(BillingEvent(BillingEvent.Type.ClientNotReady, 0))
            return
        }
        // The INAPP query covers both Inapp and Consumable items, as productTypeName maps both to
        // INAPP.
        if (productItems.hasInapp) updatePurchasedProducts(BillingClient.ProductType.INAPP)
        if (productItems.hasSubs) updatePurchasedProducts(BillingClient.ProductType.SUBS)
    }

    internal suspend fun queryAllProductDetails() {
        val all = mutableListOf<ProductDetails>()

        if (productItems.hasInapp) {
            // If either query fails, the method returns before storing anything, so earlier INAPP
            // results are discarded and isProductsLoaded stays false.
            val details = getProductDetails(BillingClient.ProductType.INAPP)
                ?: return
            all.addAll(details)
        }

        if (productItems.hasSubs) {
            val details = getProductDetails(BillingClient.ProductType.SUBS)
                ?: return
            all.addAll(details)
        }

        all.forEach { productDetailsById[it.productId] = it }
        isProductsLoaded = true
        updateProductsInfo()
    }

    /**
     * Only items whose type maps to productType are requested, and an empty result counts as a
     * failure: it emits ProductsQueryFailed and returns null.
     */
    suspend fun getProductDetails(productType: String): List<ProductDetails>? {
        val productIds = productItems
            .filter { it.type.productTypeName == productType }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId.id)
                        .setProductType(productId.type.productTypeName)
                        .build()
                }
            )
            .build()

        val result = client.queryProductDetails(params)

        when {
            result.billingResult.isSuccessful &&
                    !result.productDetailsList.isNullOrEmpty() -> return result.productDetailsList

            else -> {
                events.emit(
                    BillingEvent(BillingEvent.Type.ProductsQueryFailed, result.billingResult.responseCode)
                )
                return null
            }
        }
    }

    /**
     * This takes the first pricing phase of the first subscription offer and yields null for
     * products that have no subscription offers.
     */
    private val ProductDetails.pricingPhase: ProductDetails.PricingPhase?
        get() = subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()

    private suspend fun updatePurchasedProducts(productType: String) {
        val productsPurchases = client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(productType).build()
        )

        when {
            productsPurchases.billingResult.isSuccessful -> {
                val purchases = productsPurchases.purchasesList

                handlePurchasedProducts(purchases)

                // For INAPP purchases, only Consumable items are reconciled for removal, and Inapp
                // items are left alone.
                updateOwnedProducts(
                    purchases,
                    if (productType == BillingClient.ProductType.INAPP) {
                        ProductItem.Type.Consumable
                    } else {
                        ProductItem.Type.Subscription
                    }
                )
            }

            else -> {
                events.emit(
                    BillingEvent(
                        BillingEvent.Type.PurchasesRestoreFailed,
                        productsPurchases.billingResult.responseCode
                    )
                )
            }
        }
    }

    private suspend fun handlePurchasedProducts(purchases: List<Purchase>) {
        purchases.forEach { purchase -> handlePurchase(purchase) }
    }

    private suspend fun handlePurchase(purchase: Purchase) {
        // Pending and unspecified purchases are skipped without any event.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return

        val purchasedProducts = purchase.products.map { id ->
            productItems.firstOrNull { it.id == id }!!
        }
        // This is reached only when the purchase lists no product ids at all.
        if (purchasedProducts.isEmpty()) {
            events.emit(BillingEvent(BillingEvent.Type.PurchaseParsingFailed, 0))
            return
        }

        val purchaseInfo = PurchaseInfo(
            purchasedProducts,
            purchase.purchaseToken,
            purchase.isAcknowledged,
            purchase.isAutoRenewing,
        )

        // The first item's type decides how the whole purchase is handled.
        when (purchasedProducts.first().type) {
            ProductItem.Type.Inapp -> consumePurchasedProducts(purchaseInfo)

            ProductItem.Type.Consumable,
            ProductItem.Type.Subscription,
                -> acknowledgePurchasedProducts(purchaseInfo)
        }
    }

    private suspend fun acknowledgePurchasedProducts(purchase: PurchaseInfo) {
        // Purchases that are already acknowledged, such as ones restored by a query, skip the call
        // but are still reconciled with the store.
        if (purchase.acknowledged) {
            resolveAcknowledgedProducts(purchase)
            return
        }

        val acknowledgeResult = client.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.token).build()
        )

        when {
            acknowledgeResult.isSuccessful -> resolveAcknowledgedProducts(purchase)
            else -> events.emit(
                BillingEvent(BillingEvent.Type.PurchaseAcknowledgeFailed, acknowledgeResult.responseCode)
            )
        }
    }

    /**
     * Every successful consume notifies the repository and emits on consumedFlow, but the store
     * flags are not changed.
     */
    private suspend fun consumePurchasedProducts(purchase: PurchaseInfo) {
        val consumePurchaseResult = client.consumePurchase(
            ConsumeParams.newBuilder().setPurchaseToken(purchase.token).build()
        )

        when {
            consumePurchaseResult.billingResult.isSuccessful -> {
                repository.onItemsUpdated(purchase.items)
                consumedFlow.emit(purchase)
            }

            else -> events.emit(
                BillingEvent(
                    BillingEvent.Type.ConsumeFailed,
                    consumePurchaseResult.billingResult.responseCode
                )
            )
        }
    }

    private suspend fun resolveAcknowledgedProducts(purchase: PurchaseInfo) {
        val firstItemType = purchase.items.first().type

        // The active flag and the catalogue are refreshed before the ownership check, so activity
        // changes are shown even when ownership is unchanged.
        if (firstItemType == ProductItem.Type.Subscription) {
            val isSubscriptionActive = !purchase.autoRenewing
            purchase.items.forEach { product ->
                store.setActive(product, isSubscriptionActive)
            }

            updateProductsInfo()
        }

        // If every item is already owned, nothing more happens; for example, restoring an owned
        // subscription refreshes only its active flag.
        val ownershipWasUpdated = purchase.items.any { product ->
            !store.isOwned(product)
        }
        if (!ownershipWasUpdated) return

        repository.onItemsUpdated(purchase.items)

        purchase.items.forEach { product ->
            store.setOwned(product, true)
        }

        updateProductsInfo()

        consumedFlow.emit(purchase)
    }

    /**
     * This starts from every configured item of the given type and removes those matched by a
     * returned purchase. Any leftovers that the store still marks as owned are revoked. Example: A
     * and B are Consumable and both owned, and the query returns a purchase of A only, so B is set
     * to not owned and passed to onItemRemoved.
     */
    private suspend fun updateOwnedProducts(
        purchases: List<Purchase>,
        productType: ProductItem.Type,
    ) {
        val productItemsOfType = productItems.filter { it.type == productType }
        val products = productItemsOfType.toMutableList()

        // Из каждой покупки убирается только первый совпавший продукт.
        purchases.forEach { purchase ->
            productItemsOfType.firstOrNull { product ->
                purchase.products.any { it == product.id }
            }?.let {
                products.remove(it)
            }
        }

        val removedItems = products.filter { product ->
            store.isOwned(product)
        }

        if (removedItems.isEmpty()) return

        removedItems.forEach {
            store.setOwned(it, false)
            repository.onItemRemoved(it)
        }

        updateProductsInfo()
    }

    private suspend fun updateProductsInfo() {
        // Calls made before the details are loaded are dropped, and queryAllProductDetails calls
        // this again right after it sets the flag.
        if (!isProductsLoaded) return

        productsState.emit(
            productItems.map { productItem ->
                val productDetails = productDetailsById[productItem.id]

                // When details are missing, the price falls back to an empty text and the micros
                // to zero, so every configured item still appears in the list.
                val offerFormattedPrice: String =
                    if (productItem.type.productTypeName == BillingClient.ProductType.INAPP) {
                        productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                    } else {
                        productDetails?.pricingPhase?.formattedPrice ?: ""
                    }

                // Micros are the price times 1,000,000; for example, 1.99 becomes 1990000.
                val offerPriceAmountMicros: Long =
                    if (productItem.type.productTypeName == BillingClient.ProductType.INAPP) {
                        productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                    } else {
                        productDetails?.pricingPhase?.priceAmountMicros ?: 0L
                    }

                ProductUiState(
                    id = productItem.id,
                    type = productItem.type,
                    formattedPrice = offerFormattedPrice,
                    priceAmountMicros = offerPriceAmountMicros,
                    isOwned = store.isOwned(productItem),
                    isActive = store.isActive(productItem),
                )
            }
        )
    }

    private val List<ProductItem>.hasInapp: Boolean
        get() = any { it.type.productTypeName == BillingClient.ProductType.INAPP }

    private val List<ProductItem>.hasSubs: Boolean
        get() = any { it.type.productTypeName == BillingClient.ProductType.SUBS }

    /**
     * Both Inapp and Consumable map to the INAPP query type, and only Subscription maps to SUBS.
     */
    private val ProductItem.Type.productTypeName: String
        get() = when (this) {
            ProductItem.Type.Inapp,
            ProductItem.Type.Consumable,
                -> BillingClient.ProductType.INAPP

            ProductItem.Type.Subscription -> BillingClient.ProductType.SUBS
        }
}
