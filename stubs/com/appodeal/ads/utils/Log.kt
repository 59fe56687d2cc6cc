package com.appodeal.ads.utils

/** Part of the ad SDK stand-in (see Appodeal): the log level the app sets. */
class Log {
    enum class LogLevel { verbose }
}
