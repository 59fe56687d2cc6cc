/*
 * Maps each AdEvent2 subtype to the value string of a matching enum constant. The when has no else
 * branch, so these three cases must cover every subtype.
 */
package app.bidding

import ads.AdEvent2
import ads.AdEventFailed
import ads.AdEventLoaded
import ads.AdEventShown

class EventTypeMapper(
    val uiPoster: UiPoster
) {
    fun toEventName(adEvent: AdEvent2): String {
        return when (adEvent) {
            is AdEventLoaded -> InterstitialAdType.INTERSTITIAL.value
            is AdEventFailed -> RewardedAdType.REWARDED.value
            is AdEventShown -> ShownState.SHOWN.value
        }
    }

}
