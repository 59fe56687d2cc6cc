/*
 * Small stateless top-level helpers that each work only on their arguments. They cover int-flag
 * null checks, int-code-to-name lookups, a comma-split of a property value, a template lookup that
 * fails with a parsing error, weight-to-typeface selection and a cache-path check. The rest are
 * thin wrappers: StringBuilder concatenation, span setters, log calls, map puts, and copying one
 * map value into a writer under a new name. Several helpers append to a StringBuilder the caller
 * owns and then read it back. The caller's builder keeps the appended text and is returned as a
 * whole, not just the new part.
 */
package com.mbridge.msdk.foundation.same.report.crashreport

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import app.util.JsonValueWrapper
import app.util2.ImageLoader
import com.explorestack.protobuf.StringValue
import com.mbridge.msdk.foundation.tools.o0_2
import com.mbridge.msdk.video.bt.component.a_2
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.rx.FlowCollector
import com.yandex.div.json.ParsingException
import core.BaseJsonDecoder
import div.parsing.TemplateErrorType
import div.parsing.ValueParser
import fonts.TypefaceProvider
import io.bidmachine.media3.exoplayer.video.k_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.config.PropertiesProvider
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlin.jvm.internal.n_2
import messages.DialogActions
import messages.ParsedMessage
import org.json.JSONObject
import proto.ProtoType
import proto.ProtoWriter
import proto.Size2
import templates.TemplateRegistry
import text.ErrorReporter

/**
 * Only 0 counts as null; any other int passes. For example, message "user" gives "user must not be
 * null".
 */
fun checkNotNull(flag: Int, message: String) {
    if (flag == 0) {
        throw NullPointerException("$message must not be null")
    }
}

/**
 * Codes 1 to 4 map to names. Any other code, including 0, returns the four-letter text "null", not
 * a null reference.
 */
fun describeDeclarationKind(kind: Int): String {
    return when (kind) {
        1 -> "DECLARATION"
        2 -> "FAKE_OVERRIDE"
        3 -> "DELEGATION"
        4 -> "SYNTHESIZED"
        else -> "null"
    }
}

/**
 * Codes 1 to 3 map to names, and every other code returns the text "null" as in
 * describeDeclarationKind.
 */
fun describeOverflowStrategy(strategy: Int): String {
    return when (strategy) {
        1 -> "SUSPEND"
        2 -> "DROP_OLDEST"
        3 -> "DROP_LATEST"
        else -> "null"
    }
}

// Splits with regex semantics: trailing empty parts are dropped.
fun getStringList(source: PropertiesProvider, key: String): List<String> {
    // A missing property gives an empty list. Parts are not trimmed, so "a, b" gives "a" and " b",
    // and "a,,b," gives "a", "", "b".
    return source.getProperty(key)?.let { Pattern.compile(",").split(it).asList() } ?: emptyList()
}

fun getTemplate(templates: TemplateRegistry, name: String, json: JSONObject): ValueParser<*> {
    // A hit returns the registered parser. A miss throws MISSING_TEMPLATE carrying the JSON both
    // wrapped and as a string, with a message built from the name, such as "Template 'card' is
    // missing!".
    return templates.get(name)
        ?: throw ParsingException(
            TemplateErrorType.MISSING_TEMPLATE,
            ErrorReporter.concat("Template '", name, "' is missing!"),
            null,
            JsonValueWrapper(json),
            BaseJsonDecoder.jsonToString(json),
        )
}

/**
 * Ranges are tested top to bottom: 400 gives regular and 500 gives medium. Negatives and 600 or
 * more fall through to bold, so -1 and 700 both get bold.
 */
fun selectTypefaceByWeight(typefaces: TypefaceProvider, weight: Int): Typeface? = when {
    weight in 0..349 -> typefaces.getLight()
    weight in 350..449 -> typefaces.getRegular()
    weight in 450..599 -> typefaces.getMedium()
    else -> typefaces.getBold()
}

/**
 * Null and empty both fail and are logged at INFO. Only isNullOrEmpty is checked, so a blank path
 * like " " passes.
 */
fun isCacheDirValid(path: String?, logger: ILogger): Boolean {
    if (path.isNullOrEmpty()) {
        logger.i(SentryLevel.INFO, "No cached dir path is defined in options.")
        return false
    }
    return true
}

fun parseBytes(
    reader: DialogActions,
    bytes: ByteArray,
    length: Int
): ParsedMessage {
    val defaultType: ProtoType = Size2.DEFAULT
    val out = ProtoWriter(0)
    // The reader gets the range from 0 up to length of bytes, and its output is collected in out,
    // which is then built into the result.
    reader.parse(bytes, 0, length, k_2(out, 12))
    return ParsedMessage(out.build())
}

// Values 1..3 map to false, 4 and 5 to true; anything else throws.
fun isKnownFlag(flag: Int) = when (flag) {
    // The throw is a NullPointerException with no message, so 0 or 6 fail the same way.
    1, 2, 3 -> false
    4, 5 -> true
    else -> throw NullPointerException()
}

/**
 * Starts from a copy of base and merges other into it. buildPartial returns without the
 * initialization check that build would run.
 */
fun mergeStringValues(base: StringValue, other: StringValue): StringValue =
    StringValue.newBuilder(base).mergeFrom(other).buildPartial()

fun appendHex(value: Int, builder: StringBuilder): String {
    // Hex is lowercase with no prefix or padding: 255 appends "ff", and -1 appends "ffffffff"
    // (two's complement).
    builder.append(Integer.toHexString(value))
    return builder.toString()
}

fun classNameWithSuffix(number: Number, suffix: String): String =
    number::class.java.name + suffix

fun appendWithChar(builder: StringBuilder, text: String, c: Char): String {
    builder.append(text)
    builder.append(c)
    return builder.toString()
}

fun buildFiveParts(count: Int, first: String, second: String, third: String, fourth: String): StringBuilder =
    StringBuilder(first).append(count).append(second).append(third).append(fourth)

fun buildThreeParts(first: String, second: String, third: String): StringBuilder =
    StringBuilder(first).append(second).append(third)

fun reportAndStartBuilder(error: Throwable, listener: a_2, value: Any?, start: String): StringBuilder {
    // The listener is told first and receives the message even when it is null; only then is the
    // builder created.
    listener.a(value, error.message)
    return StringBuilder(start)
}

fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
    builder.setSpan(StyleSpan(style), start, end, flags)
}

fun checkNotNullWithMessage(flag: Int, message: String) {
    if (flag == 0) {
        throw NullPointerException(n_2.i(message))
    }
}

fun logWarningWithValue(value: Int, tag: String, message: String) {
    // The message argument is used as the log tag and tag+value as the text. For example, tag "n="
    // and value 5 log "n=5".
    Log.w(message, "$tag$value")
}

fun putTwoEntries(value: Int, map: HashMap<String, Any>, key1: String, value2: Int, key2: String) {
    // If key1 equals key2, the second put wins and the map keeps value2.
    map[key1] = value
    map[key2] = value2
}

fun setUnderlineSpan(builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
    builder.setSpan(UnderlineSpan(), start, end, flags)
}

fun emitError(collector: FlowCollector<ErrorResult<*>>, error: Throwable) {
    collector.emit(ErrorResult(error))
}

fun logExceptionMessage(exception: Exception, builder: StringBuilder, tag: String) {
    // A null exception message is appended as the text "null".
    builder.append(exception.message)
    o0_2.b(tag, builder.toString())
}

fun logWarningWithTag(first: String, second: String, tag: String) {
    // Concatenates first and second as the log text, with tag as the log tag.
    io.bidmachine.media3.common.util.Log.w(tag, "$first$second")
}

fun logErrorWithThrowable(prefix: String, tag: String, error: Throwable) {
    // Uses the throwable's string form (class name plus message), unlike the helpers that append
    // only the message.
    o0_2.b(tag, "$prefix$error")
}

fun logErrorWithMessage(tag: String, builder: StringBuilder, error: Throwable) {
    builder.append(error.message)
    o0_2.a(tag, builder.toString())
}

@Throws(IOException::class)
fun readMapEntry(map: HashMap<String, Any?>, key1: String, writer: ImageLoader, key2: String, logger: ILogger) {
    // A missing key1 reads as null and is still written. The name is emitted before the value.
    val value = map[key1]
    writer.name2(key2)
    writer.writeValue(logger, value)
}

fun putTwoValues(map: HashMap<String, Any?>, key1: String, value1: Int?, value2: Int, key2: String) {
    map[key1] = value1
    map[key2] = value2
}

@Throws(IOException::class)
fun readConcurrentMapEntry(map: ConcurrentHashMap<String, Any?>, key1: String, writer: ImageLoader, key2: String, logger: ILogger) {
    // Same read-then-write sequence as readMapEntry, but reading from a ConcurrentHashMap.
    val value = map[key1]
    writer.name2(key2)
    writer.writeValue(logger, value)
}
