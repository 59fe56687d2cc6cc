/*
 * Writes strings through the parent's writeUtf when `quoteStrings` is set; otherwise it writes
 * them raw through writeString.
 */
package app.net

class QuotedWriter(j: JsonOutput, @JvmField val quoteStrings: Boolean) : GraphQlClient(j, 0) {

    override fun writeUtf(value: String) {
        if (quoteStrings) {
            super.writeUtf(value)
        } else {
            writeString(value)
        }
    }
}
