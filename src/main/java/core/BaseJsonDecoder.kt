/*
 * Provides a base kotlinx.serialization decoder that is both the Decoder and the CompositeDecoder,
 * using a single object. Every element-level read forwards to the matching plain read. The four
 * integer reads are left to subclasses, and the other untyped reads throw. Structures, inline
 * values and nested serializable values all reuse this same instance, so a subclass supplies
 * integer reads and buildList and the rest of a graph flows back through it. The companion object
 * holds unrelated static helpers exposed to Java with @JvmStatic, such as Json coder casts,
 * condition filtering, reader and URL input, ASCII case helpers, slot counting and a recursive
 * view-tree walk. Its fields dispatchModule, initialized and configured are shared mutable state.
 */
package core

import actions.ActionLog
import actions.ActionScope

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

import androidx.activity.z_2
import androidx.core.view.children

import bindings.BindableView

import com.appodeal.ads.analytics.models.GeneralParams
import com.vellator.instasave.main.App

import conditions.ConditionalItem

import counts.SlotCounts

import dispatch.DispatchModule

import expressions.ExpressionResolver

import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Method
import java.net.URL

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

import logging.Logger

import modifiers.CombinedModifier
import modifiers.ModifierList

import org.json.JSONObject

import reflection.TypeDescriptors

import slots.SlotTracker

import views.CustomContainer
import views.DivCustomView
import views.DivImageView
import views.DivInput
import views.DivSeparator
import views.DivSlider
import views.DivText
import views.DivVideoView
import views.DivView
import views.FeedGroup
import views.FrameContainer
import views.GridContainer
import views.LinearContainer
import views.PagerContainer
import views.RecyclerContainer
import views.StateContainer
import views.TabContainer

import visitors.ViewVisitor

@OptIn(ExperimentalSerializationApi::class)
abstract class BaseJsonDecoder : Decoder, CompositeDecoder {

    /**
     * Booleans, floats, doubles, chars, strings and enums all route to throwUntypedError, so a
     * subclass that does not override them fails with SerializationException instead of returning
     * a default.
     */
    override fun decodeBoolean(): Boolean = throwUntypedError()

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    override fun decodeFloat(): Float = throwUntypedError()

    override fun decodeDouble(): Double = throwUntypedError()

    override fun decodeChar(): Char = throwUntypedError()

    override fun decodeString(): String = throwUntypedError()

    /**
     * Each element variant ignores descriptor and index and delegates to the plain read, so
     * element position never changes what is decoded and the caller's order of calls decides which
     * value is read.
     */
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    /**
     * Because every value is reported as present, nullable fields are decoded rather than returned
     * as null unless a subclass overrides this.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedError()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    /**
     * Inline class wrappers read their underlying value through this same instance and its methods
     * above.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        // For element 2 of a class, the descriptor of element 2 is looked up and passed on, yet
        // decodeInline returns this whatever it receives.
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    /**
     * Returning the same object, with an empty endStructure, means nested structures share one
     * read position and no state is pushed or popped.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) = Unit

    /**
     * Hands control to the strategy, which calls back into this decoder for each of its parts.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        // previousValue is ignored, so each element is decoded fresh rather than merged.
        return decodeSerializableValue(deserializer)
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // With the default decodeNotNullMark this always decodes; null comes back only if a
        // subclass makes the mark false and the descriptor is not nullable.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeSerializableValue(deserializer) else null
    }

    /**
     * Declared for subclasses to turn a name and decoded elements into a list; nothing in this
     * class calls it.
     */
    abstract fun buildList(name: String, elements: List<Any?>): List<Any?>

    open fun throwUntypedError(): Nothing {
        // The message names the runtime class, which shows which subclass lacked the typed read.
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    companion object {

        /**
         * Volatile makes a write on one thread visible to readers on others; initialized and
         * configured carry no such guarantee.
         */
        @JvmField
        @Volatile
        var dispatchModule: DispatchModule? = null

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var configured: Boolean = false

        /**
         * Keys are fixed snake_case names and values are read from params at call time; null
         * fields stay as null map values, and mapOf keeps this key order.
         */
        @JvmStatic
        fun generalParamsToMap(params: GeneralParams): Map<String, Any?> = mapOf(
            "ifa" to params.ifa,
            "session_id" to params.sessionId,
            "session_uuid" to params.sessionUuid,
            "session_uptime" to params.sessionUptimeMonoMs,
            "app_uptime" to params.appUptimeMonoMs,
            "app_session_average_length" to params.appSessionAverageLengthMs,
            "package" to params.packageName,
            "package_version" to params.packageVersion,
            "version_code" to params.versionCode,
            "segment_id" to params.segmentId,
            "timestamp" to params.timestampMs
        )

        // Method name followed by the descriptors of its parameter and return types.
        @JvmStatic
        fun signatureOf(method: Method): String {
            // Each parameter type's descriptor is joined with no separator inside parentheses, and
            // the return type's descriptor follows the closing parenthesis; a method with no
            // parameters gives just "()" in the middle.
            val parameters = method.parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") {
                TypeDescriptors.descriptorOf(it)
            }
            return method.name + parameters + TypeDescriptors.descriptorOf(method.returnType)
        }

        @JvmStatic
        fun observeConditions(
            view: View,
            items: List<ConditionalItem>?,
            resolver: ExpressionResolver,
            callback: (Boolean) -> Unit
        ) {
            // Nothing is observed unless the view is a BindableView and the list is non-null; the
            // same callback is registered once per item, so any item's condition can trigger it.
            if (view is BindableView && items != null) {
                for (item in items) {
                    item.condition.observe(resolver, callback)
                }
            }
        }

        @JvmStatic
        fun filterByCondition(items: List<ConditionalItem>?, resolver: ExpressionResolver): List<ConditionalItem> {
            // A null list yields an empty list rather than null; conditions are evaluated once
            // here, not observed.
            return items?.filter { it.condition.evaluate(resolver) } ?: emptyList()
        }

        // Appends "?" placeholders separated by commas.
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // Count 3 gives "?,?,?", and a count of 0 or less appends nothing.
            for (index in 0 until count) {
                builder.append("?")
                if (index < count - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun Decoder.asJsonDecoder(): JsonDecoder {
            // as? yields null for any other decoder type, which turns a format mismatch into
            // IllegalStateException naming the actual class.
            return this as? JsonDecoder
                ?: throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ${this::class}"
                )
        }

        @JvmStatic
        fun Encoder.asJsonEncoder(): JsonEncoder {
            return this as? JsonEncoder
                ?: throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ${this::class}"
                )
        }

        @JvmStatic
        fun stringToURL(urlString: String): URL? {
            // An empty string skips parsing and returns null, and malformed input is logged and
            // also gives null, so callers must handle null.
            var url: URL? = null
            if (urlString.length > 0) {
                try {
                    url = URL(urlString)
                } catch (e: Exception) {
                    Logger.log("stringToURL: $urlString : $e", null)
                }
            }
            return url
        }

        @JvmStatic
        fun String.capitalizeAscii(): String {
            // Only ASCII a to z at index 0 is upper-cased: "abc" becomes "Abc", while "1abc" and
            // "éclair" come back unchanged.
            if (length == 0) {
                return this
            }
            val first = this[0]
            if (first in 'a'..'z') {
                return Character.toUpperCase(first) + substring(1)
            }
            return this
        }

        @JvmStatic
        fun combine(first: ModifierList, second: ModifierList): ModifierList {
            // Empty lists are dropped: an empty first returns second as is, an empty second
            // returns first, and only two non-empty lists produce a CombinedModifier in
            // first-then-second order.
            if (first.isEmpty()) {
                return second
            }
            if (!second.isEmpty()) {
                return CombinedModifier(arrayOf(first, second))
            }
            return first
        }

        @JvmStatic
        fun createActionLog(actionLogId: String, scope: ActionScope): ActionLog {
            // Tag id and log id come from the scope, and the given id is passed as the third
            // argument.
            return ActionLog(scope.dataTag.id, scope.logId, actionLogId)
        }

        @JvmStatic
        fun countBlockedSlots(tracker: SlotTracker): SlotCounts {
            // One timestamp is taken before the loop so every slot is judged against the same
            // instant from the monotonic boot clock.
            val now = SystemClock.elapsedRealtime()
            // Five entries, two of which report blocked at now, give SlotCounts(5, 2).
            val total = tracker.entries.size
            var blocked = 0
            for (index in 0 until total) {
                if (tracker.isBlocked(index, now)) {
                    blocked++
                }
            }
            return SlotCounts(total, blocked)
        }

        @JvmStatic
        fun appContext(): Context = app().applicationContext

        /**
         * getAppInstance and getAppContext below are plain aliases of app and appContext.
         */
        @JvmStatic
        fun app(): App = App.instance

        @JvmStatic
        fun getAppInstance(): App = app()

        @JvmStatic
        fun getAppContext(): Context = appContext()

        @JvmStatic
        fun isAsciiUpperCaseAt(index: Int, s: String): Boolean {
            // An index outside the string throws StringIndexOutOfBoundsException instead of
            // returning false.
            val c = s[index]
            return c in 'A'..'Z'
        }

        // True if any ancestor view group carries a true Boolean tag.
        @JvmStatic
        fun isInsideTaggedParent(view: View): Boolean {
            // The walk stops at the first parent that is not a ViewGroup; a missing or non-Boolean
            // tag counts as false and the search moves up.
            val parent = view.parent as? ViewGroup ?: return false
            return (parent.getTag(2131362206) as? Boolean ?: false) || isInsideTaggedParent(parent)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readUrlBytes(url: URL): ByteArray {
            // use closes the stream after reading, also when readBytes throws, and the IOException
            // then propagates.
            return url.openStream().use { stream -> stream.readBytes() }
        }

        @JvmStatic
        fun readAll(reader: Reader): String {
            val writer = StringWriter()
            // Reads 8192-character chunks until read returns -1; the reader itself is left open.
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        @JvmStatic
        fun View.setViewTreeOwner(owner: z_2?) {
            // Stores the owner, or null to clear it, as a tag under a fixed key.
            setTag(2131363406, owner)
        }

        @JvmStatic
        fun JSONObject.copyAsString(): String {
            return ViewVisitor.copyJson(this, 1).toString()
        }

        @JvmStatic
        fun String.toLowerCaseAscii(): String {
            // Only ASCII A to Z change and length is kept, so "ÄBC" becomes "Äbc".
            val builder = StringBuilder(length)
            for (index in 0 until length) {
                var c = this[index]
                if (c in 'A'..'Z') {
                    c = Character.toLowerCase(c)
                }
                builder.append(c)
            }
            return builder.toString()
        }

        // Visits the view and, for containers, all of its descendants.
        @JvmStatic
        fun ViewVisitor.visitViewTree(view: View) {
            // when takes the first matching branch, so a view matching several of these types is
            // handled by the earliest one.
            when (view) {
                is CustomContainer -> {
                    visit(view)
                    for (child in (view as ViewGroup).children) {
                        visitViewTree(child)
                    }
                }
                is FeedGroup -> {
                    visit(view)
                    for (child in (view as ViewGroup).children) {
                        visitViewTree(child)
                    }
                }
                is FrameContainer -> {
                    visit(view)
                    for (child in (view as ViewGroup).children) {
                        visitViewTree(child)
                    }
                }
                is GridContainer -> {
                    visit(view)
                    for (child in (view as ViewGroup).children) {
                        visitViewTree(child)
                    }
                }
                is LinearContainer -> {
                    visit(view)
                    for (child in (view as ViewGroup).children) {
                        visitViewTree(child)
                    }
                }
                is PagerContainer -> {
                    visit(view)
                    for (child in (view as ViewGroup).children) {
                        visitViewTree(child)
                    }
                }
                is RecyclerContainer -> {
                    visit(view)
                    for (child in (view as ViewGroup).children) {
                        visitViewTree(child)
                    }
                }
                is StateContainer -> {
                    visit(view)
                    for (child in (view as ViewGroup).children) {
                        visitViewTree(child)
                    }
                }
                is TabContainer -> {
                    // TabContainer goes to visitTabContainer instead of visit, but its children
                    // are still walked.
                    visitTabContainer(view)
                    for (child in (view as ViewGroup).children) {
                        visitViewTree(child)
                    }
                }
                is DivImageView -> visit(view)
                is DivInput -> visit(view)
                is DivSeparator -> visit(view)
                is DivSlider -> visit(view)
                is DivText -> visit(view)
                is DivView -> visit(view)
                is DivVideoView -> visit(view)
                is DivCustomView -> visitCustomView(view)
                else -> {
                    // Any other view gets defaultVisit, and if it is a ViewGroup its children are
                    // still walked, so unknown wrappers do not hide descendants.
                    defaultVisit(view)
                    if (view is ViewGroup) {
                        for (child in view.children) {
                            visitViewTree(child)
                        }
                    }
                }
            }
        }
    }
}
