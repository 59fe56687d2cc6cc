/*
 * Checks the premium screen with a remote config that offers premium for sale and makes the
 * overview free. start writes the config, resets SharedConfig, builds MainActivity and idles, so
 * each test only needs to open the screen through activity.openPremium. One test buys with no
 * store connected and expects a billing error toast with everything still locked. The other test
 * passes a purchase directly to PurchaseUpdateListener and expects premium to be on and the badge
 * to switch to active.
 */
package com.vellator.instasave.premium

import android.os.Looper
import android.view.View
import app.dispatch.PurchaseUpdateListener
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import billing2.ProductCatalog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import premium.PremiumFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    private lateinit var activity: MainActivity

    // Premium is offered for sale, and one feature is free for everyone.
    @Before
    fun start() {
        val config = File.createTempFile("remote-config", ".properties")
        config.writeText("PREMIUM_PURCHASE_AVAILABLE=true\nOVERVIEW_AVAILABLE_FOR_FREE=true\n")
        System.setProperty("remote.config.file", config.path)
        // Reset before the activity is built, so the activity reads this file's values.
        SharedConfig.instance = null
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun stop() {
        System.clearProperty("remote.config.file")
        SharedConfig.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openPremium(): PremiumFragment {
        activity.openPremium()
        idle()
        // R.id.frameLayout is the fragment container, so the cast fails the test if some other
        // screen is on top.
        return activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as PremiumFragment
    }

    /**
     * Built anew on each call from DataHelper and ProductCatalog.sharedConfig; the tests call o, q
     * and t on it inside runBlocking.
     */
    private fun flags() = c_2(2, DataHelper, ProductCatalog.sharedConfig)

    @Test
    fun purchaseWithoutStoreEndsUnpaidAndFeaturesStayLocked() {
        val screen = openPremium()
        val binding = screen.binding
        // The features premium adds are listed, but not the free one.
        assertEquals(View.VISIBLE, binding.content.visibility)
        assertEquals(View.VISIBLE, binding.content.findViewById<View>(R.id.feature_choose_location).visibility)
        // feature_overview is gone because the config sets OVERVIEW_AVAILABLE_FOR_FREE=true.
        assertEquals(View.GONE, binding.content.findViewById<View>(R.id.feature_overview).visibility)

        binding.typeSwitch.performClick()
        idle()
        binding.promoCodeButton.performClick()
        idle()

        // No store answers here: the purchase fails with the client's own not-connected path.
        assertFalse(activity.billingManager.isConnected)
        // The toast carries code 0, since the billing client never connected.
        assertEquals(activity.getString(R.string.error_billing_with_code, 0), ShadowToast.getTextOfLatestToast())
        assertFalse(DataHelper.isPremium())
        runBlocking {
            assertFalse(flags().o())
            assertFalse(flags().q())
            assertTrue(flags().t())
        }
        // No purchase was recorded, so the badge reads inactive.
        assertEquals(activity.getString(R.string.premium_title_tariff_inactive), binding.badgeText.text.toString())
    }

    @Test
    fun purchaseTheStoreReportsOpensPremium() {
        val screen = openPremium()
        // Built from raw purchase JSON whose productId is premium, the product the tests treat as
        // the premium purchase.
        val purchase = Purchase(
            """{"productId":"premium","purchaseToken":"token-1","purchaseState":1,"acknowledged":true}""",
            "signature"
        )
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Calls the listener the way the store would after a purchase, with an OK result and this
        // one purchase.
        PurchaseUpdateListener(activity.billingManager).onPurchasesUpdated(ok, mutableListOf(purchase))
        idle()

        assertTrue(DataHelper.isPremium())
        runBlocking { assertTrue(flags().o()) }
        // The screen that is already open updates its badge in place, without being opened again.
        assertEquals(activity.getString(R.string.premium_title_tariff_active), screen.binding.badgeText.text.toString())
    }
}
