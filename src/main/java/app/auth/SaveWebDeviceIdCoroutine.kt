/*
 * Saves the web device id in preferences; put takes the value first and the key second.
 */
package app.auth

import app.settings.DataHelper

suspend fun AuthorizationViewModel.saveWebDeviceIdCoroutine(deviceId: String): Unit {
    val dataHelper = deps.settings as DataHelper
    dataHelper.preferences.put(deviceId, "KEY_WEB_DEVICE_ID")
}
