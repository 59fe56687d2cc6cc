package payloads

object Payloads {
    /** Whether a bind with these payloads updates the key's part: a full bind has none and updates all. */
    fun contains(key: String, payloads: List<*>) = payloads.isEmpty() || key in payloads
}
