/*
 * Routes calls from a template's JavaScript to native code by event name. callNative looks the
 * name up in NativeEvent.byName. Query events read the current host session's macros or layout and
 * return a JSON or formatted string right away. Command events instead post a BridgeAction or
 * UiPostHelper, which carries this bridge, an integer code and sometimes the JSON argument,
 * through uiPost and return a fixed success text. host must be set before query events return
 * data, and logWarning and logMessage only read and log an optional "message" field.
 */
package app.bidding

import org.json.JSONException
import org.json.JSONObject
import tuple.TaggedPair

/**
 * JavaScript-to-native bridge: dispatches named template events to the ad host and listener.
 */
class JsBridge(
        val uiPost: UiPoster,
        val urlParser: UrlParser) {
    /**
     * Read on every query event; while it is null, or its session is null, those events return an
     * empty string rather than an error text.
     */
    var host: AdHost? = null
    var listener: JsBridgeListener? = null
    var scale = 0f

    /**
     * There are three outcomes. An unknown name returns an error text and posts nothing. A query
     * event returns its data or "". Any other known event, including one that matches no branch,
     * returns the success text. The json argument is only forwarded in the UiPostHelper branches.
     */
    fun callNative(json: JSONObject?, functionName: String): String {
        val functionT = NativeEvent.byName[functionName]
        // The lookup is by exact name, so a misspelled or differently cased name ends here.
        if (functionT == null) {
            Logger2.warn("Native event unknown: $functionName")
            return "Function name not recognized."
        }
        val f: String = functionT.function
        Logger2.debug("TEMPLATE EVENT: $f", null)
        when (functionT) {
            NativeEvent.Invocations -> {
                Logger2.debug("JavaScript to native $f callback triggered.", null)
                val session = host?.session
                if (session != null) {
                    // The macro map merges plain params with timed URLs. Because Map plus pairs
                    // keeps the right-hand value, a key present in both resolves to the timed
                    // form. For example, an instanceUrl of a with an eventTime of b becomes the
                    // string a/b.
                    val macros = session.impressionDependency.macros
                    val event = JsonUtil.jsonObjectOf()
                    // Each timed URL is flattened to "instanceUrl/eventTime"
                    val macrosFlatWithTimeUrl = macros.withMacrosTimeUrls.map { (key, value) ->
                        key to "${value.instanceUrl}/${value.eventTime}"
                    }
                    val macrosMap = macros.param + macrosFlatWithTimeUrl
                    for ((key, value) in macrosMap) {
                        // A failed put only logs and skips that key, so the caller can receive a
                        // JSON object with fewer entries than macrosMap.
                        try {
                            event.put(key, value)
                        } catch (e: JSONException) {
                            Logger2.error("put ($key)$e", null)
                        }
                    }
                    return event.toString()
                }
                // An empty string here means no session, which callers can tell apart from the
                // unknown-name error text.
                return ""
            }
            NativeEvent.VideoWidth -> {
                Logger2.debug("JavaScript to native $f callback triggered.", null)
                val session = host?.session
                if (session != null) {
                    val video = session.impressionDependency.layout
                    // The result is a JSON object with width and height taken from the layout's
                    // video size.
                    return JsonUtil.jsonObjectOf(
                            TaggedPair(27, "width", video.videoWidth),
                            TaggedPair(27, "height", video.videoHeight)).toString()
                }
                return ""
            }
            NativeEvent.ProgressWidth -> {
                Logger2.debug("JavaScript to native $f callback triggered.", null)
                val session = host?.session
                if (session != null) {
                    val video = session.impressionDependency.layout
                    // The same shape as the video size, but filled from the progress element's
                    // dimensions.
                    return JsonUtil.jsonObjectOf(
                            TaggedPair(27, "width", video.progressWidth),
                            TaggedPair(27, "height", video.progressHeight)).toString()
                }
                return ""
            }
            NativeEvent.VideoPosition -> {
                Logger2.debug("JavaScript to native $f callback triggered.", null)
                val session = host?.session
                if (session != null) {
                    val video = session.impressionDependency.layout
                    // The positions are refreshed before they are read, so the returned
                    // coordinates match the current layout rather than the last update.
                    video.updatePositions()
                    return LayoutState.formatPosition(video.videoPositionX, video.videoPositionY, video.videoPositionWidth, video.videoPositionHeight)
                }
                return ""
            }
            NativeEvent.PrivacyButtonPosition -> {
                Logger2.debug("JavaScript to native $f callback triggered.", null)
                val session = host?.session
                if (session != null) {
                    val video = session.impressionDependency.layout
                    // This refresh is repeated because each position query can arrive on its own.
                    video.updatePositions()
                    return LayoutState.formatPosition(video.privacyButtonX, video.privacyButtonY, video.privacyButtonWidth, video.privacyButtonHeight)
                }
                return ""
            }
            NativeEvent.Orientations -> {
                Logger2.debug("JavaScript to native $f callback triggered.", null)
                val session = host?.session
                if (session != null) {
                    val orientations = session.impressionDependency.layout
                    // forceOrientation is mapped as follows: -1 to "none", 0 to "landscape", 1 to
                    // "portrait", and any other value to "error", so the template always gets a
                    // string.
                    return JsonUtil.jsonObjectOf(
                            TaggedPair(27, "allowOrientationChange", orientations.allowOrientationChange),
                            TaggedPair(27, "forceOrientation", when (orientations.forceOrientation) {
                                -1 -> "none"
                                0 -> "landscape"
                                1 -> "portrait"
                                else -> "error"
                            })).toString()
                }
                return ""
            }
            NativeEvent.Play -> {
                // From here on, events only post work. The integer codes are chosen per class:
                // UiPostHelper code 8 means Play, while BridgeAction code 8 means
                // OnVastErrorFromAdServer, so a code has meaning only together with its class.
                uiPost.post(UiPostHelper(this, json, 8))
            }
            NativeEvent.Pause -> {
                uiPost.post(BridgeAction(this, 11))
            }
            NativeEvent.Resume -> {
                uiPost.post(BridgeAction(this, 12))
            }
            NativeEvent.Mute -> {
                uiPost.post(BridgeAction(this, 13))
            }
            NativeEvent.UnMute -> {
                uiPost.post(BridgeAction(this, 14))
            }
            NativeEvent.ChangeText -> {
                uiPost.post(BridgeAction(this, 15))
            }
            NativeEvent.UiAction -> {
                // Unlike the other commands, this posts one shared instance rather than building a
                // new object bound to this bridge.
                uiPost.post(SharedUiAction.shared)
            }
            NativeEvent.OnContentReady -> {
                uiPost.post(BridgeAction(this, 0))
            }
            NativeEvent.OnPauseStart -> {
                uiPost.post(UiPostHelper(this, json, 2))
            }
            NativeEvent.OnPauseEnd -> {
                uiPost.post(UiPostHelper(this, json, 3))
            }
            NativeEvent.OnSkipOffsetReady -> {
                uiPost.post(UiPostHelper(this, json, 4))
            }
            NativeEvent.Expand -> {
                uiPost.post(UiPostHelper(this, json, 5))
            }
            NativeEvent.OnCollapse -> {
                uiPost.post(UiPostHelper(this, json, 6))
            }
            NativeEvent.GetAgnostic -> {
                uiPost.post(UiPostHelper(this, json, 7))
            }
            NativeEvent.OnError -> {
                uiPost.post(UiPostHelper(this, json, 9))
            }
            NativeEvent.OnMidAxis -> {
                uiPost.post(UiPostHelper(this, json, 10))
            }
            NativeEvent.OnVastErrorFromAdServer -> {
                uiPost.post(BridgeAction(this, 8))
            }
            NativeEvent.AskedStartMediaFile -> {
                uiPost.post(BridgeAction(this, 1))
            }
            NativeEvent.AskedCloseAdSlot -> {
                uiPost.post(BridgeAction(this, 2))
            }
            NativeEvent.AskedPauseMediaFile -> {
                uiPost.post(BridgeAction(this, 3))
            }
            NativeEvent.AskedResumeMediaFile -> {
                uiPost.post(BridgeAction(this, 4))
            }
            NativeEvent.AskedOpenApp -> {
                uiPost.post(BridgeAction(this, 5))
            }
            NativeEvent.AskedPlayCapping -> {
                uiPost.post(BridgeAction(this, 6))
            }
            NativeEvent.AskedLinCapping -> {
                uiPost.post(BridgeAction(this, 7))
            }
            NativeEvent.AskedPlayEnded -> {
                uiPost.post(UiPostHelper(this, json, 0))
            }
            NativeEvent.AskedLinEnded -> {
                uiPost.post(UiPostHelper(this, json, 1))
            }
            NativeEvent.AskedPlayThirdQ -> {
                uiPost.post(BridgeAction(this, 9))
            }
            NativeEvent.AskedLinThirdQ -> {
                uiPost.post(BridgeAction(this, 10))
            }
            else -> {}
        }
        // This text shows only that the event was recognised and, for command events, handed to
        // uiPost. It says nothing about how the posted action turns out.
        return "Native function successfully called."
    }

    /**
     * A null json gives the default text. A json without a "message" key makes getString throw,
     * which is handled by the catch branch below. host only decides whether the error-level line
     * is written.
     */
    fun logWarning(json: JSONObject?) {
        Logger2.debug("Javascript warning occurred", null)
        val message: String
        try {
            message = (json?.getString("message")
                    ?: "Missing message argument")
            Logger2.debug("JS->Native Warning message: $message", null)
            if (host != null) {
                Logger2.error("WebView warning occurred closing the webview $message", null)
            }
        } catch (e: Exception) {
            // Warning message not provided
            if (host != null) {
                Logger2.error("WebView warning occurred closing the webview " +
                        "Warning message is empty", null)
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun logMessage(json: JSONObject?, m: String): String {
            // A null json returns an empty string. A json without "message" lets the JSONException
            // reach the caller, as @Throws declares. The returned text is the message without the
            // m prefix that was logged.
            var message = json?.getString("message") ?: ""
            Logger2.debug(m + message, null)
            return message
        }
    }
}
