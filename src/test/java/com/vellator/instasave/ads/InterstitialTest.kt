/*
 * Checks when the main activity asks the ad SDK for an interstitial, reading
 * AppodealState.showFailed as the sign that a show was attempted. The test writes a properties
 * file, points the remote.config.file property at it and drops SharedConfig.instance so the config
 * is read again. The After step undoes all three, so later tests see the default config.
 */
package com.vellator.instasave.ads

import ads.AppodealState
import android.os.Looper
import app.dispatch.PurchaseUpdateListener
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {

    private val config = File.createTempFile("remote-config", ".properties")

    @After
    fun forgetTheConfig() {
        System.clearProperty("remote.config.file")
        SharedConfig.instance = null
        config.delete()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anInterstitialFollowsTheDownloadsOfAUserWithoutPremiumOnly() {
        // Ads after downloads are on in the remote config, and three media have been saved.
        config.writeText("DISPLAY_ADS_AFTER_DOWNLOADING_MEDIA=true\n")
        System.setProperty("remote.config.file", config.path)
        SharedConfig.instance = null
        // The saved-media count is stored before the activity is built, so it is already in place
        // when the activity starts.
        DataHelper.prefs.put(3, "KEY_COUNT_MEDIA_DOWNLOADED")
        AppodealState.showFailed = false
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The SDK was asked for an interstitial (it has none to show here).
        assertTrue(AppodealState.showFailed)

        // Once premium is bought, coming back to the app asks for none.
        val purchase = Purchase("""{"productId":"premium","purchaseToken":"t","purchaseState":1,"acknowledged":true}""", "s")
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // The purchase reaches the activity's own billing manager the way the billing client
        // reports an update, with an OK response.
        PurchaseUpdateListener(controller.get().billingManager).onPurchasesUpdated(ok, mutableListOf(purchase))
        idle()
        AppodealState.showFailed = false
        // Stopping and starting the same controller plays a return to the app; the flag was reset
        // just before, so only a request made on this start could set it.
        controller.stop()
        controller.start()
        idle()
        assertFalse(AppodealState.showFailed)
    }
}
