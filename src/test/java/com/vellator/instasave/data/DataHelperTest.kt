/*
 * Checks that DataHelper.isPremium is decided by stored flags alone: a free trial counts only
 * while its finish time lies ahead, and a purchased subscription counts until its active flag is
 * stored as false.
 */
package com.vellator.instasave.data

import app.settings.DataHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataHelperTest {

    @Test
    fun premiumFollowsTheStoredPurchaseAndTrialFlags() {
        val prefs = DataHelper.prefs
        // With no flag stored yet, the user is not premium.
        assertFalse(DataHelper.isPremium())

        // The free trial counts only until its finish time.
        prefs.put(true, "KEY_PREMIUM_FOR_FREE_ENABLED")
        // A finish time one millisecond in the past already ends the trial, even with the trial
        // flag on.
        prefs.put(System.currentTimeMillis() - 1, "KEY_PREMIUM_FOR_FREE_FINISH_MILLIS")
        assertFalse(DataHelper.isPremium())
        prefs.put(System.currentTimeMillis() + 60_000, "KEY_PREMIUM_FOR_FREE_FINISH_MILLIS")
        assertTrue(DataHelper.isPremium())
        // The trial is switched off so the subscription checks below depend only on the purchase
        // flags.
        prefs.put(false, "KEY_PREMIUM_FOR_FREE_ENABLED")

        // A subscription counts until billing marks it inactive.
        prefs.putValue(true, "KEY_PRODUCT_PURCHASED_monthly_subscription")
        assertTrue(DataHelper.isPremium())
        prefs.putValue(false, "KEY_IS_ACTIVE_SUBSCRIPTION_monthly_subscription")
        assertFalse(DataHelper.isPremium())
    }
}
