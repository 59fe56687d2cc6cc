/*
 * Copies one IAB privacy string from SharedPreferences into an IabPreferenceStore, picking the
 * field by the key given at construction. Each branch reads the value only when the preferences
 * contain that key. A missing key or a read exception stores null, and the new value is logged.
 * The TCF, consent and US privacy branches first call refresh on the store with the same
 * preferences and then set their field. The APD branch sets its field without a refresh.
 */
package com.appodeal.ads.regulator.shared

import android.content.SharedPreferences
import com.appodeal.ads.ext.logInternal

internal class IabPreferenceUpdater(
    private val key: String?,
    private val iabStorage: IabPreferenceStore,
    private val preferences: SharedPreferences
) {

    fun update() {
        // A null key or any key not listed below matches no branch, so nothing is changed.
        when (key) {
            IAB_APD_KEY -> {
                iabStorage.tcfApdPrivacyString = try {
                    // getString throws ClassCastException when the stored value is not a String;
                    // the catch turns that into null, as it does for an absent key.
                    preferences.takeIf { it.contains(IAB_APD_KEY) }?.getString(IAB_APD_KEY, null)
                } catch (e: Exception) {
                    null
                }
                logInternal(LOG_TAG, "updateTcfApdPrivacyString: ${iabStorage.tcfApdPrivacyString}")
            }

            IAB_TC_STRING_KEY -> {
                // refresh runs first, so the TC string assigned next is written after it.
                iabStorage.refresh(preferences)
                iabStorage.tcfTcString = try {
                    preferences.takeIf { it.contains(IAB_TC_STRING_KEY) }?.getString(IAB_TC_STRING_KEY, null)
                } catch (e: Exception) {
                    null
                }
                logInternal(LOG_TAG, "updateTcfTcString: ${iabStorage.tcfTcString}")
            }

            IAB_CONSENT_STRING_KEY -> {
                // The same order applies: refresh first, then the consent string.
                iabStorage.refresh(preferences)
                iabStorage.consentString = try {
                    preferences.takeIf { it.contains(IAB_CONSENT_STRING_KEY) }?.getString(IAB_CONSENT_STRING_KEY, null)
                } catch (e: Exception) {
                    null
                }
                logInternal(LOG_TAG, "updateConsentString: ${iabStorage.consentString}")
            }

            IAB_US_PRIVACY_KEY -> {
                iabStorage.refresh(preferences)
                iabStorage.usPrivacyString = try {
                    preferences.takeIf { it.contains(IAB_US_PRIVACY_KEY) }?.getString(IAB_US_PRIVACY_KEY, null)
                } catch (e: Exception) {
                    null
                }
                logInternal(LOG_TAG, "updateUSPrivacyString: ${iabStorage.usPrivacyString}")
            }
        }
    }

    private companion object {

        private const val LOG_TAG = "IABSharedPreference"

        private const val IAB_TC_STRING_KEY = "IABTCF_TCString"
        private const val IAB_CONSENT_STRING_KEY = "IABConsent_ConsentString"
        private const val IAB_US_PRIVACY_KEY = "IABUSPrivacy_String"
        private const val IAB_APD_KEY = "IABTCF_ApdPrivacyConsent"
    }
}
