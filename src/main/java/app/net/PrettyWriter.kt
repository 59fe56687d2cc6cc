/*
 * Pretty-prints JSON by tracking nesting depth in `indent`: element separators raise it,
 * endClobbered lowers it, and each value separator writes a newline plus `indent` copies of the
 * configured indent string.
 */
package app.net

import app.json.JsonConfig

class PrettyWriter(j: JsonOutput, @JvmField val json: JsonConfig) : GraphQlClient(j, 0) {

    @JvmField
    var indent = 0

    override fun openJsonObject() {
        writeChar(' ')
    }

    override fun endClobbered() {
        indent--
    }

    override fun onWriteElementSeparator() {
        busy = true
        indent++
    }

    override fun onWriteValueSeparator() {
        busy = false
        writeString("\n")
        repeat(indent) { writeString(json.configuration.prettyPrintIndent) }
    }
}
