package config

/** How a photo's zoom behaves: enabled keeps the zoom after the fingers leave. */
class ConcurrencyConfig(val flags: Byte) {
    var enabled = true
}
