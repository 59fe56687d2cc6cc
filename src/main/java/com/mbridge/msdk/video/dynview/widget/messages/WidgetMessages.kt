/*
 * One singleton of named string constants for map keys, format patterns, a regex, separators,
 * messages and method signatures used in widget and messaging code. Each field is a public mutable
 * static (@JvmField var), read directly by Java callers and open to reassignment at runtime. Some
 * values repeat elsewhere, such as resumeBeforeInvokeMessage, which matches the field of that name
 * in SettingStrings. Those stay separate fields, so changing one leaves the other as it is.
 */
package com.mbridge.msdk.video.dynview.widget.messages

object WidgetMessages {
    @JvmField var tagKey = "TAG"
    @JvmField var serviceQuotePrefix = "Service \""
    @JvmField var three = "3"
    /**
     * Separators such as this one begin with ", " and end with "=", so a value can follow them
     * directly.
     */
    @JvmField var markupTypeSeparator = ", markupType="
    @JvmField var newline = "\n"
    @JvmField var generalPlaybackFailure = "GENERAL_PLAYBACK_FAILURE"
    @JvmField var drainAndFeedName = "drainAndFeed"
    @JvmField var bodyKey = "body"
    @JvmField var undeclaredDependencyMessage = "Attempting to request an undeclared dependency Set<"
    @JvmField var dynamiteLoaderFailedMessage = "Failed to create IDynamiteLoader."
    @JvmField var sj = "sj"
    /**
     * The escaped dollar keeps Kotlin from treating this as a template. The pattern zero-pads the
     * first argument to three digits: 7 gives "007", and 1234 stays "1234".
     */
    @JvmField var threeDigitFormat = "%1\$03d"
    @JvmField var colonSeparator = ":"
    @JvmField var singleAdModeMessage = "The slot request stop due to single ad mode."
    /**
     * The escape yields the literal text "$parent", with the dollar sign kept.
     */
    @JvmField var parentKey = "\$parent"
    @JvmField var activityDurationKey = "activity_duration"
    @JvmField var actionNotSupportedMessage = "action not supported"
    @JvmField var partnerNullMessage = "Partner is null"
    @JvmField var middot = "middot"
    @JvmField var countDownloadedMediaSeparator = ", countDownloadedMedia="
    @JvmField var impressionIdKey = "impressionId"
    @JvmField var storeUrlTypePrefix = "storeUrlType_"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var paddingsKey = "paddings"
    @JvmField var mbridgeStrategyKey = "mbridgeStrategy"
    @JvmField var onPauseSignature = "onPause()"
    @JvmField var videoReplayMessage = "Video replay command is run"
    @JvmField var interactionMethodKey = "interaction_method"
    @JvmField var cameraMicroVideoOffsetKey = "Camera:MicroVideoOffset"
    /**
     * Ends with ": " so the value that failed the check can be appended.
     */
    @JvmField var presenceMaskMessage = "presenceMask must have exactly one bit set: "
    @JvmField var adtraceReadFailedKey = "adtrace_read_failed"
    @JvmField var errorDescKey = "err_desc"
    @JvmField var targetListSeparator = ", target: ["
    @JvmField var xkKey = "XK"
    /**
     * \p{C} matches Unicode "other" characters: control, format, private-use, surrogate and
     * unassigned. Replacing its matches with nothing removes "\n" and "\t", for example.
     */
    @JvmField var controlCharRegex = "\\p{C}"
    @JvmField var instanceIdPrefix = "instanceId="
    @JvmField var requestCreatedCallbackMessage = "callback - onRequestCreated"
    @JvmField var screenOnAction = "android.intent.action.SCREEN_ON"
    @JvmField var sentryPerformanceV2Key = "io.sentry.performance-v2.enable"
    @JvmField var onAdOpenedPrefix = "onAdOpened: "
    @JvmField var friendlyObstructionMethod = "isFriendlyObstructionFor"
    @JvmField var interstitialLeftAppMessage = "Interstitial ad left application"
    @JvmField var inMobiName = "InMobi"
    @JvmField var playerContainerSizeKey = "playerContainerSize"
    @JvmField var clickIdKey = "clickid"
    @JvmField var startKey = "start"
    @JvmField var videoName = "Video"
    @JvmField var getAspectRatioSignature = "getAspectRatio()F"
    @JvmField var childKey = "child"
    @JvmField var pKey = "p"
    @JvmField var pageFinishedMessage = "=======onPageFinished OK"
    /**
     * Takes four ints for hours, minutes, seconds and milliseconds: 1, 2, 3 and 45 give
     * "01:02:03.045".
     */
    @JvmField var durationFormat = "%02d:%02d:%02d.%03d"
    /**
     * A semicolon-terminated call statement stored as script text.
     */
    @JvmField var onCancelResultScript = "onCancelResult(true);"
    @JvmField var adTypeKey = "adType"
    @JvmField var emptyString = ""
    @JvmField var crashTypeKey = "crash_type"
    @JvmField var beginKey = "Begin"
    @JvmField var liveOverKey = "live_over"
    /**
     * A standard digest algorithm name, usable with MessageDigest.getInstance.
     */
    @JvmField var sha1 = "SHA-1"
    @JvmField var emptyStringSecond = ""
    @JvmField var playableHitTimesKey = "playable_hit_times"
    @JvmField var getArgumentListSignature = "getArgumentList(...)"
    @JvmField var textPlainMimeType = "text/plain"
}
