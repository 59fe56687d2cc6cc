package app.device

object DeviceDefaults {
    /** The web device id the feed's request carries when the login stored none. */
    const val FALLBACK_DEVICE_ID = "00000000-0000-0000-0000-000000000000"
}
