package app.util

object Payloads {
    /** Whether one of the bind payloads is, or is a list holding, the key. */
    fun hasPayload(key: String, payloads: List<*>) = payloads.any { it == key || (it is Collection<*> && key in it) }
}
