package reporting

object ErrorReporter {
    /** An address from its prefix, the id in it and its suffix. */
    fun buildUrl(prefix: String, id: String, suffix: String) = prefix + id + suffix
}
