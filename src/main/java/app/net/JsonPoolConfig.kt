/*
 * Caps the array pool from a system property, or 2,097,152 when unset or non-numeric.
 */
package app.net

object JsonPoolConfig {
    @JvmField
    val poolSize: Int = runCatching {
        System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
    }.getOrNull() ?: (1024 * 1024 * 2)
}
