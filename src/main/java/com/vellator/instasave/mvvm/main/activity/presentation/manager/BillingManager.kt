/*
 * Links an activity's billing events to stored premium flags and to registered callbacks. A lazily
 * built BillingHelper reports purchases, revocations, SKU details and errors back to this object.
 * The object updates PremiumStorage, clears caches on new purchases and forwards events to its
 * listeners. launchPurchaseFlow builds and sends the buy request itself through the helper's
 * client, while the query methods connect first when the helper is not connected. The object
 * observes the activity lifecycle from construction, and on destroy it detaches the helper's
 * listener and activity.
 */
package com.vellator.instasave.mvvm.main.activity.presentation.manager

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.k0
import com.android.billingclient.api.l0
import com.android.billingclient.api.t
import com.google.android.gms.internal.play_billing.zza
import com.vellator.instasave.R
import com.vellator.instasave.main.App
import com.vellator.instasave.mvvm.main.activity.presentation.callbacks.BillingCallback
import com.vellator.instasave.mvvm.main.activity.presentation.callbacks.BillingCallbacksRegistry
import com.vellator.instasave.utils.billing.BillingHelper
import com.vellator.instasave.utils.billing.BillingListener
import com.vellator.instasave.utils.billing.Product
import com.vellator.instasave.utils.billing.SkuQueryListener
import com.vellator.instasave.utils.data.PremiumStorage
import com.vellator.instasave.utils.data.ProductIds

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

class BillingManager(
    private val activity: AppCompatActivity
) : BillingListener, BillingCallbacksRegistry, LifecycleObserver {

    /**
     * Built on first use of billingClient. It is given every in-app id as Product(it, 2), every
     * subscription id as Product(it, 3), and this object as its listener.
     */
    private val billingClientLazy = lazy {
        BillingHelper(
            activity,
            ProductIds.inAppIds.map { Product(it, 2) } +
                ProductIds.subscriptionIds.map {
                    Product(it, 3)
                },
            this
        )
    }
    private val billingClient by billingClientLazy
    private val preferencesLazy = lazy { PremiumStorage.instance }
    private val preferences by preferencesLazy

    /**
     * forEach runs over a snapshot of this list, so a callback may add or remove callbacks during
     * dispatch without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<BillingCallback>()

    companion object {
        // Set to true after every newly recorded purchase. Revocation does not reset it.
        private const val KEY_PREMIUM_BOUGHT_EARLIER = "KEY_PREMIUM_BOUGHT_EARLIER"
    }

    init {
        // Registering here is what makes onDestroy run when the activity is destroyed.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Acts only when stored state would change, so a repeated report of a known purchase neither
     * clears caches nor notifies again.
     */
    override fun onProductPurchased(product: Product, purchase: Purchase) {
        when {
            ProductIds.isOneTime(product) && !preferences.isOneTimePurchased(product.productId) -> {
                preferences.setOneTimePurchased(product.productId, true)
                clearCaches()
                preferences.storage.put(KEY_PREMIUM_BOUGHT_EARLIER, true)
                // Listeners are notified last, so they read the updated flags.
                listeners.forEach { it.onProductPurchased(product, purchase) }
            }
            // Runs when the product isn't stored as subscribed, or when the new cancelled value
            // !purchase.b() differs from isCancelled. Example: isCancelled true and b() true give
            // a new value of false, so the branch runs. isCancelled false and b() true give false
            // again, so it is skipped.
            ProductIds.isSubscription(product) && (
                !preferences.isSubscribed(product.productId) ||
                    !preferences.isCancelled(product.productId) && !purchase.b() ||
                    preferences.isCancelled(product.productId) && purchase.b()
                ) -> {
                preferences.setSubscribed(product.productId, true)
                preferences.storage.put("KEY_IS_CANCELLED_SUBSCRIPTION_${product.productId}", !purchase.b())
                clearCaches()
                preferences.storage.put(KEY_PREMIUM_BOUGHT_EARLIER, true)
                listeners.forEach { it.onProductPurchased(product, purchase) }
            }
        }
    }

    /**
     * Notifies only if the product is currently stored as owned, so duplicate revocations notify
     * once. The cancelled and bought-earlier keys are left unchanged.
     */
    override fun onProductRevoked(product: Product) {
        when {
            ProductIds.isOneTime(product) && preferences.isOneTimePurchased(product.productId) ->
            {
                preferences.setOneTimePurchased(product.productId, false)
                listeners.forEach { it.onProductRevoked(product) }
            }
            ProductIds.isSubscription(product) && preferences.isSubscribed(product.productId) ->
            {
                preferences.setSubscribed(product.productId, false)
                listeners.forEach { it.onProductRevoked(product) }
            }
        }
    }

    override fun addCallback(listener: BillingCallback) {
        listeners.add(listener)
    }

    override fun removeCallback(listener: BillingCallback) {
        listeners.remove(listener)
    }

    override fun onBillingError(code: Int) {
        // The toast is built with App.context, while the message text comes from the activity's
        // resources with the code inserted.
        Toast.makeText(
            App.context,
            activity.getString(R.string.error_billing_with_code, code),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onSkuDetailsLoaded(list: List<SkuDetails>?) {
        listeners.forEach { it.onSkuDetailsLoaded(list) }
    }

    /**
     * Requires a connected helper and cached SkuDetails for productId, which queryPurchases loads.
     * Otherwise the helper's listener gets error code 6 and nothing is sent.
     */
    override fun launchPurchaseFlow(productId: String) {
        val helper = billingClient
        val details = helper.skuDetails[productId]
        if (helper.isConnected && details != null) {
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.add(details)
            if (skuDetailsList.isEmpty()) {
                throw IllegalArgumentException("SkuDetails must be provided.")
            }
            for (i in 0 until skuDetailsList.size) {
                if (skuDetailsList[i] == null) {
                    throw IllegalArgumentException("SKU cannot be null.")
                }
            }
            if (skuDetailsList.size > 1) {
                val first = skuDetailsList[0]
                val type = first.c()
                for (other in skuDetailsList) {
                    if (type != "play_pass_subs" && other.c() != "play_pass_subs" && type != other.c()) {
                        throw IllegalArgumentException("SKUs should have the same type.")
                    }
                }
                val packageName = first.d()
                for (other in skuDetailsList) {
                    if (type != "play_pass_subs" && other.c() != "play_pass_subs" && packageName != other.d()) {
                        throw IllegalArgumentException("All SKUs must have the same package name.")
                    }
                }
            }
            // Only params.a depends on the SKU. Every other field is null, 0 or false, and the
            // checks below read those defaults.
            val params = com.android.billingclient.api.e()
            params.a = !skuDetailsList[0].d().isEmpty()
            params.b = null
            params.e = null
            params.c = null
            params.d = null
            params.f = 0
            params.g = skuDetailsList
            params.h = false
            // Throws NullPointerException once onDestroy has cleared activity, or if client is
            // null.
            val client = helper.client!!
            val hostActivity = helper.activity!!
            // When client.b() is false, t.l goes to client.e and no request is made.
            if (!client.b()) {
                client.e(t.l)
            } else {
                val items = ArrayList<SkuDetails>()
                items.addAll(params.g)
                val firstItem = items[0]
                val itemType = firstItem.c()
                // A "subs" item while client.i is false is logged as unsupported and reported as
                // t.n.
                if (itemType == "subs" && !client.i) {
                    zza.zzb("BillingClient", "Current client doesn't support subscriptions.")
                    client.e(t.n)
                } else {
                    // params.c is null here, so oldSkuToken is null and the subscription-update
                    // check is skipped.
                    val oldSkuToken = params.c
                    if (oldSkuToken != null && !client.j) {
                        zza.zzb("BillingClient", "Current client doesn't support subscriptions update.")
                        client.e(t.o)
                    } else if ((params.h || params.b != null || params.e != null || params.f != 0 || params.a) && !client.l) {
                        zza.zzb("BillingClient", "Current client doesn't support extra params for buy intent.")
                        client.e(t.g)
                    } else if (items.size > 1 && !client.q) {
                        zza.zzb("BillingClient", "Current client doesn't support multi-item purchases.")
                        client.e(t.p)
                    } else {
                        // Joins each item's toString with ", ". The result is used only in log
                        // messages.
                        var skuList = ""
                        for (i in items.indices) {
                            skuList += items[i].toString()
                            if (i < items.size - 1) {
                                skuList += ", "
                            }
                        }
                        zza.zza("BillingClient", "Constructing buy intent for $skuList, item type: $itemType")
                        val future: Future<*>
                        // When client.l is set, a bundle from zza.zzg is extended with extras and
                        // sent through k0. Otherwise l0 or l sends the request without that
                        // bundle.
                        if (client.l) {
                            val bundle = zza.zzg(params, client.m, client.r, client.b)
                            val skuDetailsTokens = ArrayList<String>()
                            val offerIdTokens = ArrayList<String>()
                            val offerIds = ArrayList<String>()
                            val offerTypes = ArrayList<Int>()
                            var hasOfferIdToken = false
                            var hasOfferId = false
                            var hasOfferType = false
                            // The offer id token, offer id and offer type are added for every
                            // item, keeping those lists index-aligned with items. skuDetailsToken
                            // is added only when non-empty. A flag records whether any entry is
                            // non-empty or nonzero, and only then is that list put in the bundle.
                            // Example: offer types 0 and 2 give [0, 2] with hasOfferType true.
                            for (item in items) {
                                if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(item.b.optString("skuDetailsToken"))
                                }
                                var offerIdToken = ""
                                // A missing or unparsable JSON in item.a leaves the token as "".
                                try {
                                    offerIdToken = JSONObject(item.a).optString("offer_id_token")
                                } catch (ignored: JSONException) {
                                }
                                val offerId = item.b.optString("offer_id")
                                val offerType = item.b.optInt("offer_type")
                                offerIdTokens.add(offerIdToken)
                                hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)
                                offerIds.add(offerId)
                                hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)
                                offerTypes.add(offerType)
                                hasOfferType = hasOfferType or (offerType != 0)
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                            }
                            if (hasOfferIdToken) {
                                // Offer id tokens are present but client.o is false, so t.h is
                                // reported and nothing is sent.
                                if (!client.o) {
                                    client.e(t.h)
                                    return
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                            }
                            if (hasOfferType) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                            }
                            val hasPackageName: Boolean
                            if (!TextUtils.isEmpty(firstItem.d())) {
                                bundle.putString("skuPackageName", firstItem.d())
                                hasPackageName = true
                            } else {
                                hasPackageName = false
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null)
                            }
                            // Items after the first go into separate lists, with b() and c() taken
                            // per item. The first item is sent through the request itself.
                            if (items.size > 1) {
                                val additionalSkus = ArrayList<String>(items.size - 1)
                                val additionalSkuTypes = ArrayList<String>(items.size - 1)
                                for (i in 1 until items.size) {
                                    additionalSkus.add(items[i].b())
                                    additionalSkuTypes.add(items[i].c())
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                            // Forwards a PROXY_PACKAGE extra from the host activity's intent,
                            // together with that package's versionName. If the package isn't
                            // installed, the text "package not found" is sent instead.
                            if (!TextUtils.isEmpty(hostActivity.intent.getStringExtra("PROXY_PACKAGE"))) {
                                val proxyPackage = hostActivity.intent.getStringExtra("PROXY_PACKAGE")
                                bundle.putString("proxyPackage", proxyPackage)
                                try {
                                    bundle.putString(
                                        "proxyPackageVersion",
                                        client.f.packageManager.getPackageInfo(proxyPackage, 0).versionName
                                    )
                                } catch (e: PackageManager.NameNotFoundException) {
                                    bundle.putString("proxyPackageVersion", "package not found")
                                }
                            }
                            // Checked in order: client.p with a package name gives 15, then
                            // client.m gives 9, then params.h gives 7, else 6. Example: client.p
                            // true but firstItem.d() empty gives hasPackageName false, so client.m
                            // decides.
                            val apiVersion = if (client.p && hasPackageName) 15 else if (client.m) 9 else if (params.h) 7 else 6
                            future = client.f(k0(client, apiVersion, firstItem, itemType, bundle), 5000L, null)
                        } else {
                            future = if (oldSkuToken != null) {
                                client.f(l0(client, params, firstItem), 5000L, null)
                            } else {
                                client.f(com.android.billingclient.api.l(client, firstItem, itemType), 5000L, null)
                            }
                        }
                        try {
                            // Waits at most 5000 ms. A null result fails the cast and is caught
                            // below as a general exception.
                            val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                            val responseCode = zza.zzd(response, "BillingClient")
                            zza.zze(response, "BillingClient")
                            // A non-zero response code is wrapped in f, with a set to the code,
                            // and passed to client.e. No activity starts in that case.
                            if (responseCode != 0) {
                                zza.zzb("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                val result = com.android.billingclient.api.f()
                                result.a = responseCode
                                client.e(result)
                                return
                            }
                            // On success, the BUY_INTENT PendingIntent is handed to
                            // ProxyBillingActivity, which is started from the host activity.
                            val intent = Intent(hostActivity, ProxyBillingActivity::class.java)
                            intent.putExtra("BUY_INTENT", response.getParcelable<PendingIntent>("BUY_INTENT"))
                            hostActivity.startActivity(intent)
                        } catch (e: Exception) {
                            // Timeout or cancellation reports t.m. Any other exception, including
                            // the cast failure, reports t.l.
                            if (e is TimeoutException || e is CancellationException) {
                                zza.zzb(
                                    "BillingClient",
                                    "Time out while launching billing flow: ; for sku: $skuList; try to reconnect"
                                )
                                client.e(t.m)
                            } else {
                                zza.zzb(
                                    "BillingClient",
                                    "Exception while launching billing flow: ; for sku: $skuList; try to reconnect"
                                )
                                client.e(t.l)
                            }
                            return
                        }
                    }
                }
            }
        } else {
            helper.listener?.onBillingError(6)
        }
    }

    override fun queryPurchases() {
        val helper = billingClient
        // Sku details have to be loaded for every product before purchases are queried
        val hasMissingDetails = helper.products.any { helper.skuDetails[it.productId] == null }
        if (hasMissingDetails) {
            val callback = SkuQueryListener(Ref.ObjectRef<Boolean>(), Ref.ObjectRef<Boolean>(), helper)
            if (!helper.isConnected) {
                helper.startConnection(true, callback)
            } else {
                helper.queryPurchases("inapp", callback)
                helper.queryPurchases("subs", callback)
            }
        } else {
            helper.listener?.onSkuDetailsLoaded(helper.getSkuDetailsList())
        }
    }

    override fun queryPurchaseHistory() {
        val helper = billingClient
        // Without a connection, this call only starts one, passing false and no callback. It does
        // not query history.
        if (!helper.isConnected) {
            helper.startConnection(false, null)
        } else {
            helper.queryPurchaseHistory("inapp")
            helper.queryPurchaseHistory("subs")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val helper = billingClient
        helper.listener = null
        helper.activity = null
        helper.client?.a()
    }

    /**
     * Called only after a newly recorded one-time or subscription purchase. A missing directory is
     * skipped. The Boolean that deleteRecursively returns is ignored, so a partial failure goes
     * unreported.
     */
    private fun clearCaches() {
        // Clear cache
        activity.cacheDir.deleteRecursively()
        File(activity.applicationInfo.dataDir, "app_pccache").deleteRecursively()
        File(activity.filesDir, "al").deleteRecursively()
    }

}
