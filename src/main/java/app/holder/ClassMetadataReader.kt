/*
 * Reads the arguments of a Kotlin metadata annotation into a MetadataHolder kept in target, and
 * relays event strings to target when it is an EventSink. Array arguments are handed to
 * ArrayVisitorImpl with a mode flag, while the scalar version and multifileClassName values are
 * stored directly. Both casts of target are unchecked, so target must be set to the matching type
 * before each callback.
 */
package app.holder

import names.ClassId
import names.MetadataName
import callbacks.MetadataCallback
import values.MetadataValue
import android.os.Bundle
import coroutines.CoroutineHelper
import events.EventSink
import visitors.AnnotationVisitor
import visitors.ArrayVisitor
import app.flow.CoroutineScope2
import app.flow.FailureException
import app.flow.FetchBlock
import metadata.ArrayVisitorImpl
import metadata.MetadataHolder

/** Visits the arguments of a Kotlin `@Metadata` annotation and forwards event bundles to its target. */
class ClassMetadataReader(var target: Any?) :
    MetadataCallback, AnnotationVisitor {

    constructor() : this(null)

    // A failure raised on behalf of this instance ends the block quietly; any other is rethrown.
    suspend fun fetchWithRetry(attempt: Int, scope: CoroutineScope2) {
        try {
            CoroutineHelper.execute(FetchBlock(this, attempt, scope, null))
        } catch (e: FailureException) {
            // Reference comparison, so a failure owned by another reader still propagates.
            if (e.owner !== this) throw e
        }
    }

    // MetadataCallback implementation

    override fun onEvent(type: Int, bundle: Bundle) {
        // Other event types are ignored; a missing "events" key yields null, which is passed to
        // the sink as is.
        if (type == 2) {
            val events = bundle.getString("events")
            (target as EventSink).accept(events)
        }
    }

    override fun onFinish() = Unit

    // AnnotationVisitor methods

    override fun visitDeclaration(name: MetadataName, value: MetadataValue) = Unit

    override fun visitArrayField(name: MetadataName): ArrayVisitor? {
        val fieldName = name.asString()
        // Any other array name returns null, so its elements are skipped.
        return when (fieldName) {
            "data", "filePartClassNames" -> ArrayVisitorImpl(this, 0)
            "strings" -> ArrayVisitorImpl(this, 1)
            else -> null
        }
    }

    override fun visitAnnotation(desc: ClassId, name: MetadataName): AnnotationVisitor? = null

    override fun visitEnumEntry(name: MetadataName, enumClass: ClassId, entry: MetadataName) = Unit

    override fun visitValue(name: MetadataName, value: Any?) {
        val s = name.asString()
        val isVersion = "version" == s
        // The cast runs before the name check, so a non-holder target throws even for unrelated
        // names.
        var meta = target as MetadataHolder
        if (isVersion) {
            // A version of any other type leaves the previous value untouched.
            if (value is IntArray) {
                meta.version = value
            }
        } else if ("multifileClassName" == s) {
            // A non-String value clears the stored name rather than keeping the old one.
            meta.multifileClassName = if (value is String) value else null
        }
    }
}
