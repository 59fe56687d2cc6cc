/*
 * Sends one-shot completion signals for an ad impression and records the session's app request
 * with the ad manager. The two send methods pull their inputs by casting the untyped refs on
 * adContext. Each is guarded by its own counter in impressionDependency.callbackCounts, which the
 * method increments after its body runs. The video path builds a BaseBidRequest from the reward,
 * ad, location and timing data and passes it to the view holder's event sender. storeAppRequest
 * files the request under its impression ID, reports a dismiss when the ad is not finished, and
 * drops the impression once its video has finished.
 */
package app.bidding

import app.download.dao.ViewHolderBinding
import app.util2.MiscHelper
import work.constraints.SearchFetchStep

class AdImpressionTracker(
    val impressionDependency: ImpressionDependency,
    val config: AdConfig,
    val listener: AdListener,
    val adContext: MiscHelper,
    val sessionState: AdSessionState
) {
    var state: AdState = AdState.LOADING

    fun sendInterstitialCompleted() {
        // The check passes while the counter is 0 or 1, so a counter starting at 0 lets the body
        // run twice (0→1, 1→2) and blocks every later call.
        if (impressionDependency.callbackCounts.interstitialCount <= 1) {
            // Only the INTERSTITIAL branch enqueues work, and the COMPLETED branch only logs. The
            // counter below advances whichever branch is taken, including when neither matches.
            val secondRef = adContext.secondRef as ImpressionState?
            if (secondRef == DelegateState.COMPLETED) {
                Logger2.error("didCompleteInterstitial delegate used to be sent here", null)
            } else if (secondRef == ImpressionKind.INTERSTITIAL) {
                val firstRef = adContext.firstRef as ImpressionData
                val id = firstRef.impressionId
                val reward = firstRef.reward
                val arg = adContext.fourthRef as AdManager
                val currentImpression = arg.currentImpression
                // Without a current impression nothing is enqueued, but the call still uses up one
                // of the allowed runs.
                if (currentImpression != null) {
                    (currentImpression.placement).executor.enqueue(
                        ApiCallLambda(
                            currentImpression.format,
                            currentImpression.apiClient,
                            id,
                            reward
                        )
                    )
                }
            }
            impressionDependency.callbackCounts.interstitialCount++
        }
    }

    fun sendVideoCompleteEvent() {
        // This uses the same gate as the interstitial counter, with a separate count, so a counter
        // at 0 allows two video-complete sends.
        if (impressionDependency.callbackCounts.videoCount <= 1) {
            val location = impressionDependency.location
            val videoTimes = impressionDependency.videoTimes
            val playbackTime = videoTimes.playbackTime
            val videoTimes2 = impressionDependency.videoTimes
            val totalDuration = videoTimes2.totalDuration
            val firstRef = adContext.firstRef as ImpressionData
            val adId = firstRef.adId
            val cgn = firstRef.cgn
            val reward = firstRef.reward
            val rewardCurrency = firstRef.rewardCurrency
            val trackingData = TrackingData()
            val viewHolder = adContext.thirdRef as ViewHolderBinding
            // A fresh TrackingData replaces whatever the shared view holder held before this
            // request is built.
            viewHolder.trackingData = trackingData
            val urlString = (viewHolder.urlBuilder as SearchFetchStep).buildUrl(AdUrlType.VIDEO_COMPLETE)
            val toUrlString = UrlUtils.toUrlString(urlString)
            val path = urlString.path
            val createRequest = (viewHolder.requestFactory as RequestFactory).create()
            val responseHandler = ResponseHandler.NORMAL
            val requestLimits = viewHolder.requestLimits as RequestLimits
            val bidRequest = BaseBidRequest(toUrlString, path, createRequest, responseHandler, viewHolder, requestLimits)
            bidRequest.addParameter("location", location)
            bidRequest.addParameter("reward", reward)
            bidRequest.addParameter("currency-name", rewardCurrency)
            bidRequest.addParameter("ad_id", adId)
            bidRequest.addParameter("force_close", false)
            bidRequest.addParameter("cgn", cgn)
            // Both times are divided by 1000 as floats, so 15000 becomes 15.0. A null duration
            // throws at the !! before anything is sent or counted.
            bidRequest.addParameter("total_time", (totalDuration!!.toFloat()) / 1000.0f)
            bidRequest.addParameter("playback_time", (playbackTime!!.toFloat()) / 1000.0f)

            Logger2.debug("TotalDuration: $totalDuration PlaybackTime: $playbackTime", null)
            (viewHolder.eventSender as EventSender).send(bidRequest)
            // The counter advances only after send returns, so an exception thrown above leaves
            // the call uncounted.
            impressionDependency.callbackCounts.videoCount++
        }
    }

    fun markVideoStarted() {
        sessionState.videoStarted = true
    }

    fun markVideoFinished() {
        sessionState.videoFinished = true
    }

    fun clearLoadFlag() {
        config.videoCompleted = false
    }

    fun storeAppRequest() {
        val appRequest = sessionState.appRequest
        val adManager = sessionState.adManager
        val impressionTracker = adManager.impressionTracker
        // The flag is set on the tracker the manager currently holds, which need not be this
        // instance.
        if (impressionTracker != null) {
            impressionTracker.sessionState.appRequestStored = true
        }
        val impression = appRequest.impression
        val impressionId = impression?.impressionId
        impressionId?.let {
            adManager.appRequests[it] = appRequest
        }
        // With no impression ID the request is not stored, and the removeImpression call further
        // down receives null.
        if (impressionId == null) {
            Logger2.error("Unable to store app request because impression ID is missing. Impression tracking will not work.", null)
        }
        val currentState = adManager.currentState
        // Any state other than FINISHED reports DISMISS_MISSING and carries that state's name.
        if (currentState != FinishState.FINISHED) {
            val requestId = appRequest.requestId
            val session = adManager.session
            adManager.sendEvent(
                TrackingEvent(
                    TrackingEventType.DISMISS_MISSING,
                    "dismiss_missing due to ad not finished",
                    currentState.name,
                    requestId,
                    session
                )
            )
        }
        val impressionTracker2 = adManager.impressionTracker
        // The impression is removed only after markVideoFinished has set videoFinished on the
        // manager's current tracker.
        if (impressionTracker2 != null && impressionTracker2.sessionState.videoFinished) {
            adManager.removeImpression(impressionId)
        }
    }
}
