/*
 * Forwards video playback events to an OM ad session held in session, and builds that session in
 * startAndLoadSession. startAndLoadSession must run first: it stops any previous tracker, creates
 * the ad session with its ad and media events, starts it and signals the loaded event. The notify
 * methods then get media events through the tracker and publish start, volume, state, quartile,
 * buffer, pause, resume and complete events, catching and logging any exception instead of
 * throwing. Quartile flags on the tracker limit each quartile to one signal per start, and release
 * detaches the view observer but leaves the session running.
 */
package app.bidding

import app.net.GraphQlClient
import org.json.JSONObject

internal class OmidVideoTracker(val openMeasurementManager: OmManager, val openMeasurementSessionBuilder: OmSessionBuilder) {

    /**
     * Current tracker wrapping the session bundle. It is null until startAndLoadSession builds a
     * bundle, and stays null when that build fails. While it is null, each notify method only logs
     * a debug line.
     */
    var session: OmTracker? = null
    /**
     * Observer whose job and pre-draw listener release tears down; nothing in this class gives it
     * a non-null value.
     */
    var viewObserver: ViewObserver? = null

    /**
     * When getMediaEvents returns null, the volume signal is dropped without any log line.
     */
    fun notifyVolumeChanged(volume: Float) {
        session?.also {
            try {
                val events = it.getMediaEvents("signalMediaVolumeChange volume: $volume")
                if (events != null) {
                    events.volumeChange(volume)
                }
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: Logger2.debug("onImpressionNotifyVolumeChanged missing om tracker", null)
    }

    /**
     * Clears all three quartile flags before signalling start, so a restarted video can report its
     * quartiles again; the flags are reset even if the start signal then fails.
     */
    fun notifyVideoStarted(duration: Float, volume: Float) {
        session?.also {
            it.firstQuartileSent = false
            it.midpointSent = false
            it.thirdQuartileSent = false
            try {
                val events = it.getMediaEvents("signalMediaStart duration: $duration and volume $volume")
                if (events != null) {
                    events.start(duration, volume)
                }
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: Logger2.debug("onImpressionNotifyVideoStarted missing om tracker", null)
    }

    /**
     * Checks that the ad session is active, then publishes a playerStateChange media event whose
     * JSON body holds the state under the key state.
     */
    fun notifyStateChanged(state: PlayerState) {
        session?.also {
            try {
                val events = it.getMediaEvents("signalMediaStateChange state: ${state.name}")
                if (events != null) {
                    val adSession = events.adSession
                    OmUtils.checkSessionActive(adSession)
                    val jSONObject = JSONObject()
                    JsonUtils.put(jSONObject, "state", state)
                    adSession.statePublisher.publishMediaEvent("playerStateChange", jSONObject)
                }
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: Logger2.debug("onImpressionNotifyStateChanged missing om tracker", null)
    }

    /**
     * Each quartile is published at most once between starts. Its flag is set after the publish
     * even when getMediaEvents returns null, so a repeat of the same event does nothing. If the
     * publish throws, the flag stays false and the next repeat tries again.
     */
    fun notifyVideoProgress(event: VideoProgressEvent) {
        session?.also {
            when (event) {
                VideoProgressEvent.FIRST_QUARTILE -> {
                    try {
                        if (!it.firstQuartileSent) {
                            Logger2.debug("Signal media first quartile", null)
                            val events = it.getMediaEvents("signalMediaFirstQuartile")
                            if (events != null) {
                                val adSession = events.adSession
                                OmUtils.checkSessionActive(adSession)
                                adSession.statePublisher.publishMediaEvent("firstQuartile", null)
                            }
                            it.firstQuartileSent = true
                        }
                    } catch (e: Exception) {
                        Logger2.error("Error", e)
                    }
                }
                VideoProgressEvent.MIDPOINT -> {
                    try {
                        if (!it.midpointSent) {
                            Logger2.debug("Signal media midpoint", null)
                            val events = it.getMediaEvents("signalMediaMidpoint")
                            if (events != null) {
                                val adSession = events.adSession
                                OmUtils.checkSessionActive(adSession)
                                adSession.statePublisher.publishMediaEvent("midpoint", null)
                            }
                            it.midpointSent = true
                        }
                    } catch (e: Exception) {
                        Logger2.error("Error", e)
                    }
                }
                VideoProgressEvent.THIRD_QUARTILE -> {
                    try {
                        if (!it.thirdQuartileSent) {
                            Logger2.debug("Signal media third quartile", null)
                            val events = it.getMediaEvents("signalMediaThirdQuartile")
                            if (events != null) {
                                val adSession = events.adSession
                                OmUtils.checkSessionActive(adSession)
                                adSession.statePublisher.publishMediaEvent("thirdQuartile", null)
                            }
                            it.thirdQuartileSent = true
                        }
                    } catch (e: Exception) {
                        Logger2.error("Error", e)
                    }
                }
                else -> {}
            }
        } ?: Logger2.debug("onImpressionNotifyVideoProgress missing om tracker", null)
    }

    /**
     * Maps true to bufferStart and false to bufferFinish; no state is kept, so repeated calls with
     * the same value publish again.
     */
    fun notifyVideoBuffer(isBuffering: Boolean) {
        session?.also {
            if (isBuffering) {
                try {
                    val events = it.getMediaEvents("signalMediaBufferStart")
                    if (events != null) {
                        val adSession = events.adSession
                        OmUtils.checkSessionActive(adSession)
                        adSession.statePublisher.publishMediaEvent("bufferStart", null)
                    }
                } catch (e: Exception) {
                    Logger2.error("Error", e)
                }
            } else {
                try {
                    val events = it.getMediaEvents("signalMediaBufferFinish")
                    if (events != null) {
                        val adSession = events.adSession
                        OmUtils.checkSessionActive(adSession)
                        adSession.statePublisher.publishMediaEvent("bufferFinish", null)
                    }
                } catch (e: Exception) {
                    Logger2.error("Error", e)
                }
            }
        } ?: Logger2.debug("onImpressionNotifyVideoBuffer missing om tracker", null)
    }

    /**
     * completeSent is set whenever no exception occurs, including when getMediaEvents returns null
     * and nothing was published.
     */
    fun notifyVideoComplete() {
        session?.also {
            try {
                val events = it.getMediaEvents("signalMediaComplete")
                if (events != null) {
                    val adSession = events.adSession
                    OmUtils.checkSessionActive(adSession)
                    adSession.statePublisher.publishMediaEvent("complete", null)
                }
                it.completeSent = true
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: Logger2.debug("onImpressionNotifyVideoComplete missing om tracker", null)
    }

    fun notifyVideoResumed() {
        session?.also {
            try {
                val events = it.getMediaEvents("signalMediaResume")
                if (events != null) {
                    val adSession = events.adSession
                    OmUtils.checkSessionActive(adSession)
                    adSession.statePublisher.publishMediaEvent("resume", null)
                }
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: Logger2.debug("onImpressionNotifyVideoResumed missing om tracker", null)
    }

    /**
     * Order matters here. initialize runs before anything else, and the previous tracker is
     * stopped and cleared before the new one is built. A failed build therefore leaves session
     * null rather than pointing at a stopped tracker.
     */
    fun startAndLoadSession(
        mediaType: MediaType,
        creativeType: CreativeType,
        skipOffset: Int?,
        verifications: List<VerificationModel>
    ) {
        openMeasurementManager.initialize()
        session?.stopSession()
        session = null
        val omSdk = OmManager.omSdk()
        val partnerName = openMeasurementManager.partnerName()
        val adObject = openMeasurementManager.adObjectReference.get()
        val skipOffsetFromAd = adObject?.omConfig
        // The video counts as skippable only when both the ad object and its omConfig are present;
        // otherwise this is false.
        val skippableVideoFromAd = if (adObject != null && skipOffsetFromAd != null) skipOffsetFromAd.isSkippableVideo else false
        val adObject2 = openMeasurementManager.adObjectReference.get()
        val skipOffsetFromAd2 = adObject2?.omConfig
        // A missing ad object or config yields an empty verification script list.
        val verificationScriptListFromAd = skipOffsetFromAd2?.verificationScriptList ?: emptyList()

        // Creates the ad session together with its ad events and media events
        val omSessionBundle = try {
            val adSessionConfiguration = OmSessionBuilder.createAdSessionConfiguration(mediaType)
            val adSessionContext = OmSessionBuilder.createAdSessionContext(
                omSdk,
                partnerName,
                verifications,
                skippableVideoFromAd,
                verificationScriptListFromAd,
                mediaType,
                creativeType
            )
            // Any throw inside this block, such as this activation check, is caught below, which
            // leaves the bundle null so no tracker is created.
            if (!OmUtils.omid.isActivated) {
                throw IllegalStateException("Method called before OM SDK activation")
            }
            OmUtils.assertNotNull(adSessionConfiguration, "AdSessionConfiguration is null")
            OmUtils.assertNotNull(adSessionContext, "AdSessionContext is null")
            val adSession = OmAdSession(adSessionConfiguration, adSessionContext)
            adSession.registerCreative(creativeType)
            // An ad session takes only one ad events object. Because the new events are stored on
            // the state publisher before media events are created, a second attach fails here and
            // is caught below.
            if (adSession.statePublisher.adEvents != null) {
                throw IllegalStateException("AdEvents already exists for AdSession")
            }
            OmUtils.checkSessionNotFinished(adSession)
            val adEvents = OmEvents(adSession)
            adSession.statePublisher.adEvents = adEvents
            val mediaEvents = OmSessionBuilder.createMediaEvents(mediaType, adSession)
            val bundle = OmSessionBundle()
            bundle.adSession = adSession
            bundle.adEvents = adEvents
            bundle.mediaEvents = mediaEvents
            bundle
        } catch (e: Exception) {
            Logger2.error("OMSDK create session exception", e)
            null
        }

        omSessionBundle?.let {
            // The enabled flag is captured once at creation. A disabled tracker is still stored,
            // but the start and load steps below are skipped.
            val isEnabled = openMeasurementManager.isOmEnabled()
            session = OmTracker(it, isEnabled)
        }

        session?.also {
            val bundle = it.sessionBundle
            val isEnabled = it.isEnabled
            if (!isEnabled) {
                Logger2.error("OMSDK start session OM is disabled by the cb config!", null)
            } else {
                try {
                    val adSession = bundle.adSession
                    // A bundle without an ad session only logs here; load signalling still runs
                    // afterwards.
                    if (adSession != null) {
                        adSession.start()
                        Logger2.debug("Omid session started successfully! Version: 1.5.0-Chartboost", null)
                    } else {
                        Logger2.debug("Omid start session is null!", null)
                    }
                } catch (e: Exception) {
                    Logger2.error("Error", e)
                }
            }

            if (!isEnabled) {
                Logger2.error("OMSDK signal load OM is disabled by the cb config!", null)
            } else {
                try {
                    val events = bundle.adEvents
                    // Without ad events nothing is loaded and only a debug line is logged.
                    events?.also { impressionType ->
                        val isSkippable = skipOffset != null && skipOffset > 0
                        // Example: skipOffset 5 is skippable, so loaded receives
                        // GraphQlClient(true, 5f, 11). A skipOffset of 0, a negative value or null
                        // takes the other branch and publishes the loaded event through a script
                        // call instead.
                        if (isSkippable) {
                            val interactionType = if (isSkippable) {
                                val offset = skipOffset?.toFloat() ?: 0f
                                GraphQlClient(true, offset, 11)
                            } else {
                                GraphQlClient(false, null, 11)
                            }
                            impressionType.loaded(interactionType)
                        } else {
                            val adSession = impressionType.adSession
                            OmUtils.checkSessionActive(adSession)
                            // The loaded event goes out at most once per ad session; a second
                            // attempt throws, and the catch below logs it.
                            if (adSession.loadedEventSent) {
                                throw IllegalStateException("Loaded event can only be sent once")
                            }
                            val statePublisher = adSession.statePublisher
                            OmSdk.instance.callJs(
                                statePublisher.currentWebView(),
                                "publishLoadedEvent",
                                null,
                                statePublisher.sessionId
                            )
                            // The flag is set only after the script call returns, so a failed call
                            // leaves it false for another attempt.
                            adSession.loadedEventSent = true
                        }
                        Logger2.debug("Signal om ad event loaded!", null)
                    } ?: Logger2.debug("Omid load event is null!", null)
                } catch (e: Exception) {
                    Logger2.error("Error", e)
                }
            }
        } ?: Logger2.debug("startAndLoadSession missing tracker", null)
    }

    /**
     * Like resume, pause keeps no flag, so each call publishes again.
     */
    fun notifyVideoPaused() {
        session?.also {
            try {
                val events = it.getMediaEvents("signalMediaPause")
                if (events != null) {
                    val adSession = events.adSession
                    OmUtils.checkSessionActive(adSession)
                    adSession.statePublisher.publishMediaEvent("pause", null)
                }
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: Logger2.debug("onImpressionNotifyVideoPaused missing om tracker", null)
    }

    /**
     * Cancels the observer's job, then removes its pre-draw listener only while the
     * ViewTreeObserver is alive, since Android throws on calls to a dead one. The reference and
     * callback are cleared so this observer no longer reaches the view tree or callback. The OM
     * session is left untouched.
     */
    fun release() {
        viewObserver?.let {
            it.job?.cancel(null)
            it.job = null
            val viewTreeObserver = it.viewTreeObserverRef.get()
            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(it.preDrawListener)
            }
            it.viewTreeObserverRef.clear()
            it.callback = null
        }
        viewObserver = null
    }
}
