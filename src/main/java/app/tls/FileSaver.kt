/*
 * Gathers unrelated helpers in the companion object of an abstract class whose subclasses only
 * supply a name: converters between ad, JSON, reflection and HTTP types, stream copying, duration
 * and scheduling math, permission checks, and Android view and intent wiring. The helpers keep no
 * state of their own and mostly work on their arguments alone. readAllBytes reuses copyStream, and
 * both checkCallingPermission and checkPermission delegate to checkPermissionAndOp.
 * findContextJson recurses through itself. createComponent returns a component already held in its
 * holder's cache, and otherwise builds a new one around a database open helper.
 */
package app.tls

import app.bridge2.ObjectBridge
import app.builtins.core.ErrorMapper
import app.timer.LambdaDispatcher
import app.ui.listeners.ViewLongClickListener
import app.ui.listeners.ViewTouchListener
import appcore.AppInstance
import async.Coroutines
import checks.HashCombiner
import classmap.ClassMapper
import clicks.ViewClickListener
import components.ComponentCache
import listitem.EmptyDecorationCallback
import descriptors.ClassDescriptor
import div.parsing.ErrorHandler
import div.parsing.ParsingEnvironment
import divstorage.DatabaseOpenHelper
import divstorage.ReporterProvider
import divstorage.StorageComponent
import divstorage.StorageRepository
import drawing.TextFormatter
import gradients.LinearGradient
import html.HtmlElement
import http.cache.Protocol
import imaging.DrawableRequest
import items.ClickAttachment
import items.ItemAttachment
import items.ItemClickHandler
import jsonreader.Converters
import jsonreader.JsonFields
import jsonreader.TypeHelpers
import mapping.ViewInflater
import markup.HtmlText
import media.MediaKind
import metrics.HistogramReporter
import names.FqNames
import permissions.AppOpsHelper
import permissions.AppOpsHelperQ
import reflection.KFunction
import reflection.KProperty
import reflection.impl.ReflectionUtil
import startup.InitTask
import storagedb.DatabaseCallbacks
import tasks.Task
import tasks.TaskLogger
import tasks.TaskQueue
import typemapping.MappingConfig
import types.AsmTypes
import androidx.appcompat.app.p_2
import androidx.recyclerview.widget.RecyclerView

import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.revenue.RevenueCurrency
import com.appodeal.ads.revenue.RevenuePrecision
import com.appodeal.ads.utils.Log
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

import io.bidmachine.models.AuctionResult

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

import org.bidon.sdk.logs.analytic.AdValue
import org.bidon.sdk.logs.analytic.Precision
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses only provide name; every helper lives in the companion and needs no instance.
 */
abstract class FileSaver {
        abstract val name: String

        companion object {
            /**
             * Strict conversion: only 0 and 1 are accepted, so a stored flag of 2 throws instead
             * of being read as true.
             */
            fun Int.toBoolean(): Boolean {
                return when (this) {
                    0 -> false
                    1 -> true
                    else -> throw IllegalArgumentException("Unable to convert $this to boolean")
                }
            }

            fun logTask(task: Task, queue: TaskQueue, message: String) {
                // %-22s pads the message with trailing spaces to 22 characters so task names line
                // up in one column; longer messages are not cut.
                TaskLogger.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
            }

            fun toAdValue(result: AuctionResult?): AdValue {
                // A null result or null price gives 0.0; otherwise the price is divided by 1000,
                // e.g. 2500.0 becomes 2.5 USD, and precision is always reported as precise.
                val price = (result?.price ?: 0.0) / 1000.0
                val precision = Precision.Precise
                return AdValue(price, "USD", precision)
            }

            fun getInternalMemberName(classDescriptor: ClassDescriptor, member: String): String {
                // Uses the mapped Java class id's internal name when the class has one, and
                // otherwise computes the name from the descriptor with the default mapping config;
                // the member follows after a dot.
                val classId = ClassMapper.toJavaClassId(FqNames.getFqName(classDescriptor).toUnsafe())
                val jvmName =
                    classId?.let { AsmTypes.byClassId(it).internalName }
                        ?: ViewInflater.computeInternalName(classDescriptor, MappingConfig.DEFAULT)
                return "$jvmName.$member"
            }

            /**
             * Copies in chunks of bufferSize until read reports end of stream with a negative
             * count, and returns the total bytes written; the sink is neither flushed nor closed
             * here.
             */
            fun InputStream.copyStream(sink: OutputStream, bufferSize: Int): Long {
                val buffer = ByteArray(bufferSize)
                var nread = read(buffer)
                var count = 0L
                while (nread >= 0) {
                    sink.write(buffer, 0, nread)
                    count += nread
                    nread = read(buffer)
                }
                return count
            }

            fun TextView.getLinesHeight(lines: Int): Int {
                return when {
                    layout == null -> 0
                    lines <= 0 -> layout.height
                    lines > layout.lineCount -> layout.height
                    else -> layout.getLineTop(lines) - layout.getLineTop(0)
                }
            }


            /**
             * Picks seconds, milliseconds or microseconds by magnitude and rounds half away from
             * zero by adding half a unit (subtracting it for negatives) before integer division;
             * the result is right-aligned in six characters. Thresholds sit at 999.5 of the
             * smaller unit so a value that would round to 1000 moves up a unit, e.g. 999_499 gives
             * "999 µs" but 999_500 gives "  1 ms".
             */
            fun formatDuration(nanos: Long): String {
                return when {
                    nanos <= -999_500_000 -> "%6s".format("${(nanos - 500_000_000) / 1_000_000_000}" + " s ")
                    nanos <= -999_500 -> "%6s".format("${(nanos - 500_000) / 1_000_000}" + " ms")
                    // Zero lands here: (0 - 500) / 1000 truncates toward zero to 0, giving "  0
                    // µs".
                    nanos <= 0 -> "%6s".format("${(nanos - 500) / 1_000}" + " \u00b5s")
                    nanos < 999_500 -> "%6s".format("${(nanos + 500) / 1_000}" + " \u00b5s")
                    nanos < 999_500_000 -> "%6s".format("${(nanos + 500_000) / 1_000_000}" + " ms")
                    else -> "%6s".format("${(nanos + 500_000_000) / 1_000_000_000}" + " s ")
                }
            }

            fun InputStream.readAllBytes(): ByteArray {
                // available() is only a hint used to presize the buffer; the stream is still read
                // to its end and is not closed.
                val byteArrayOutputStream = ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, available()))
                this.copyStream(byteArrayOutputStream, DEFAULT_BUFFER_SIZE)
                return byteArrayOutputStream.toByteArray()
            }

            fun shareContent(context: Context, uri: Uri?, contentType: MediaKind) {
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.putExtra("android.intent.extra.STREAM", uri)
                // Maps by ordinal, not by constant, so the result depends on the declaration order
                // of the first three MediaKind values; any later value throws.
                intent.type = when (contentType.ordinal) {
                    0 -> "image/*"
                    1 -> "video/*"
                    2 -> "audio/*"
                    else -> throw NoWhenBranchMatchedException()
                }
                // When no activity can handle the chooser, the exception is not propagated; a long
                // toast built from the application context is shown instead.
                try {
                    context.startActivity(Intent.createChooser(intent, context.getText(2131952463)))
                } catch (e: ActivityNotFoundException) {
                    val message = AppInstance.get().applicationContext.getString(2131951951)
                    Toast.makeText(AppInstance.get().applicationContext, message, Toast.LENGTH_LONG).show()
                }
            }

            /**
             * Returns an absolute time rather than a delay: every branch adds to lastEnqueueTime
             * or returns the override, and Long.MAX_VALUE means the work cannot be scheduled.
             * Branch order makes a periodic override win over backoff, and backoff win over normal
             * periodic timing; a non-periodic override is ignored.
             */
            fun computeNextDelay(
                isBackedOff: Boolean,
                runAttemptCount: Int,
                backoffPolicy: Int,
                backoffDelay: Long,
                lastEnqueueTime: Long,
                periodCount: Int,
                isPeriodic: Boolean,
                initialDelay: Long,
                flexDuration: Long,
                intervalDuration: Long,
                nextScheduleTimeOverride: Long,
            ): Long {
                com.mbridge.msdk.foundation.same.report.crashreport.e_2.o(backoffPolicy, "backoffPolicy")
                return when {
                    nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic -> {
                        // Later periods never run earlier than 15 minutes after the last enqueue
                        val earliest = lastEnqueueTime + 900_000L
                        // The first period (periodCount 0) takes the override as given; later ones
                        // are pushed back, e.g. enqueue 1_000_000 with override 1_500_000 gives
                        // 1_900_000.
                        if (periodCount != 0 && nextScheduleTimeOverride < earliest) {
                            earliest
                        } else {
                            nextScheduleTimeOverride
                        }
                    }

                    isBackedOff -> {
                        // Policy 2 grows linearly, attempts × delay; any other value doubles per
                        // attempt through scalb, delay × 2^(attempts − 1), e.g. delay 30_000 at
                        // attempt 3 gives 120_000. Either result is capped at 18_000_000 before
                        // the enqueue time is added.
                        val backoff = if (backoffPolicy == 2) {
                            runAttemptCount * backoffDelay
                        } else {
                            Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
                        }
                        backoff.coerceAtMost(18_000_000L) + lastEnqueueTime
                    }

                    isPeriodic -> {
                        val deadline = when (periodCount) {
                            0 -> lastEnqueueTime + initialDelay
                            else -> lastEnqueueTime + intervalDuration
                        }
                        // Only for the first period, when flex differs from interval, the run
                        // moves to the start of the flex window, e.g. enqueue 0, initial delay 0,
                        // interval 3_600_000 and flex 900_000 give 2_700_000.
                        if (flexDuration != intervalDuration && periodCount == 0) {
                            intervalDuration - flexDuration + deadline
                        } else {
                            deadline
                        }
                    }

                    // Work that is neither periodic nor backed off runs one initial delay after
                    // enqueue; -1 marks a missing enqueue time, which yields Long.MAX_VALUE.
                    lastEnqueueTime != -1L -> {
                        lastEnqueueTime + initialDelay
                    }

                    else -> Long.MAX_VALUE
                }
            }

            /**
             * Passes this app's package name only when the IPC caller is this same process;
             * otherwise null makes checkPermissionAndOp look up the caller's package from its uid.
             */
            fun Context.checkCallingPermission(permission: String): Int {
                var packageName: String? = null
                if (Binder.getCallingPid() == android.os.Process.myPid()) {
                    packageName = this.packageName
                }
                return checkPermissionAndOp(
                    permission,
                    Binder.getCallingPid(),
                    Binder.getCallingUid(),
                    packageName
                )
            }

            /**
             * Returns 0 when granted, -1 when the permission is denied or the uid has no packages,
             * and -2 when the permission is granted but its app op is not allowed. A permission
             * with no matching op is decided by the permission check alone.
             */
            fun Context.checkPermissionAndOp(
                permission: String,
                pid: Int,
                uid: Int,
                packageName: String?,
            ): Int {
                if (checkPermission(permission, pid, uid) == -1) {
                    return -1
                }
                val op = AppOpsHelper.permissionToOp(permission) ?: return 0
                var resolvedPackageName = packageName
                if (resolvedPackageName == null) {
                    val packagesForUid = getPackageManager().getPackagesForUid(uid)
                    if (packagesForUid == null || packagesForUid.size <= 0) {
                        return -1
                    }
                    // When several packages share the uid, the first one listed is used.
                    resolvedPackageName = packagesForUid[0]
                }
                val myUid = android.os.Process.myUid()
                val myPackageName = getPackageName()
                // When this app checks itself on API 29 and above, the op is checked for the
                // calling uid and then, only if that passes, for this uid under the context's op
                // package name, so both must allow it; every other case notes the op for the
                // resolved package.
                val mode = if (myUid == uid && myPackageName == resolvedPackageName) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        val appOpsManager = AppOpsHelperQ.getAppOpsManager(this)
                        var result = AppOpsHelperQ.checkOp(appOpsManager, op, Binder.getCallingUid(), resolvedPackageName)
                        if (result == 0) {
                            result = AppOpsHelperQ.checkOp(appOpsManager, op, uid, AppOpsHelperQ.getOpPackageName(this))
                        }
                        result
                    } else {
                        AppOpsHelper.noteOp(AppOpsHelper.getSystemService(this, AppOpsManager::class.java), op, resolvedPackageName)
                    }
                } else {
                    AppOpsHelper.noteOp(AppOpsHelper.getSystemService(this, AppOpsManager::class.java), op, resolvedPackageName)
                }
                // Any mode other than 0 (allowed), such as ignored or errored, is reported as -2.
                return if (mode != 0) -2 else 0
            }

            /**
             * The same pid, uid and package are checked, so checkPermissionAndOp always takes its
             * same-app branch.
             */
            fun Context.checkPermission(permission: String): Int {
                return checkPermissionAndOp(permission, android.os.Process.myPid(), android.os.Process.myUid(), packageName)
            }

            /**
             * An IntArray is widened into a new LongArray; a LongArray is returned as the same
             * instance, so writes to the result change the original; any other Serializable gives
             * null.
             */
            fun Serializable.toLongArray(): LongArray? {
                return when (this) {
                    is IntArray -> {
                        val longArray = LongArray(size)
                        forEachIndexed { index, value ->
                            longArray[index] = value.toLong()
                        }
                        longArray
                    }

                    is LongArray -> {
                        this
                    }

                    else -> null
                }
            }


            fun createDrawableRequest(drawable: PictureDrawable?, imageUrl: Uri): DrawableRequest {
                val bitmapData = TextFormatter.fromDrawable(drawable)
                return DrawableRequest(bitmapData, null, imageUrl, 3)
            }

            /**
             * Returns null for a null receiver, missing raw data or any parse failure, which is
             * logged rather than thrown. Revenue is read from a string field; a missing or
             * non-numeric value becomes 0.0, and revenueInMicros is revenue × 1000, e.g. "0.0025"
             * gives 2.5.
             */
            fun ImpressionData?.toImpressionLevelData(): ImpressionLevelData? {
                return try {
                    val rawData = this?.rawData ?: return null
                    val json = JSONObject(rawData)
                    val netRevenue = json.optString("revenueUSD")
                    val revenue = netRevenue.toDoubleOrNull() ?: 0.0
                    val scaledRevenue = revenue * 1000.0
                    val currency = RevenueCurrency.USD.getStringValue()

                    // Any other precision string, including a missing field, maps to Undefined.
                    val precision = when (json.optString("precision")) {
                        "publisher_defined" -> RevenuePrecision.PublisherDefined
                        "estimated" -> RevenuePrecision.Estimated
                        else -> RevenuePrecision.Undefined
                    }

                    // Null when there is no network object; a network without a name gives an
                    // empty string, since optString falls back to "".
                    val networkName = json.optJSONObject("network")?.optString("name")

                    ImpressionLevelData(
                        revenueInMicros = scaledRevenue,
                        revenue = revenue,
                        currency = currency,
                        precision = precision,
                        networkName = networkName,
                    )
                } catch (e: Exception) {
                    Log.log(e)
                    null
                }
            }

            /**
             * Codes 1 to 3 map to specific errors; every other code is treated as no fill.
             */
            fun AdRequestError.toLoadingError(): LoadingError {
                return when (code) {
                    1 -> LoadingError.InternalError
                    2 -> LoadingError.IncorrectAdunit
                    3 -> LoadingError.ConnectionError
                    else -> LoadingError.NoFill
                }
            }

            /**
             * The angle is optional and validated; when it is absent or the reader returns null,
             * the default angle is used. Colors are read as a list of color expressions with their
             * own validator, and both fields report problems through the same logger.
             */
            fun parseLinearGradient(env: ParsingEnvironment, json: JSONObject): LinearGradient {
                val logger = HashCombiner.getLogger(env, "env", json, "json")
                val defaultAngle = LinearGradient.DEFAULT_ANGLE
                return LinearGradient(
                    JsonFields.readOptionalExpression(
                        json,
                        "angle",
                        Converters.NUMBER_TO_INT,
                        LinearGradient.ANGLE_VALIDATOR,
                        logger,
                        defaultAngle,
                        TypeHelpers.INT
                    ) ?: defaultAngle,
                    JsonFields.readExpressionList(json, "colors", LinearGradient.COLORS_VALIDATOR, logger, env, TypeHelpers.COLOR)
                )
            }

            /**
             * Matching is exact and case-sensitive on the wire identifiers; any other string, e.g.
             * "HTTP/1.1", throws IOException instead of falling back to a default.
             */
            fun String.toProtocol(): Protocol {
                return when (this) {
                    "http/1.0" -> {
                        Protocol.HTTP_1_0
                    }

                    "http/1.1" -> {
                        Protocol.HTTP_1_1
                    }

                    "h2_prior_knowledge" -> {
                        Protocol.H2_PRIOR_KNOWLEDGE
                    }

                    "h2" -> {
                        Protocol.HTTP_2
                    }

                    "spdy/3.1" -> {
                        Protocol.SPDY_3
                    }

                    "quic" -> {
                        Protocol.QUIC
                    }
                    else -> {
                        throw IOException("Unexpected protocol: $this")
                    }
                }
            }

            // Searches nested JSON objects and arrays for the value under "contextJSON"
            @Throws(JSONException::class)
            fun Any?.findContextJson(): Any? {
                // Depth-first: within an object each key is checked for a direct match before its
                // value is searched, and the first match in iteration order wins. Scalars end the
                // recursion with null.
                val json = this
                if (json is JSONObject) {
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        // Caught per key, so one failing entry is printed and the scan goes on
                        // with its siblings.
                        try {
                            val key = keys.next()
                            val value = json.opt(key)
                            if (key == "contextJSON") {
                                return value
                            }
                            val nested = value.findContextJson()
                            if (nested != null) {
                                return nested
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                } else if (json is JSONArray) {
                    val arr: JSONArray = json
                    if (arr.length() > 0) {
                        val n = arr.length()
                        for (i in 0 until n) {
                            // Elements are searched in index order; unlike object entries,
                            // failures here are not caught and propagate as @Throws declares.
                            val result = arr[i].findContextJson()
                            if (result != null) {
                                return result
                            }
                        }
                    }
                }
                return null
            }


            /**
             * Sets one listener kind by attachment type: click, long click or touch. An attachment
             * of any other type gets none, and listeners of the other kinds already on the view
             * are left in place.
             */
            fun ItemAttachment.attachListener(adapter: RecyclerView.ViewHolder?, view: View) {
                when (this) {
                    is ClickAttachment -> {
                        view.setOnClickListener(ViewClickListener(13, adapter, this))
                    }

                    is ItemClickHandler -> {
                        view.setOnLongClickListener(ViewLongClickListener(0, adapter, this))
                    }

                    is EmptyDecorationCallback -> {
                        view.setOnTouchListener(ViewTouchListener(0, adapter, this))
                    }
                }
            }

            /**
             * Takes the caption block's HTML, drops everything through the end of the username
             * link, and cuts at the next nested div, so only the text after the username remains
             * before it is converted to plain text and trimmed. If the username anchor is missing,
             * substringAfter keeps the whole string.
             */
            fun extractCaption(caption: HtmlElement): String {
                val html = caption.select("div.Caption").toString()
                return HtmlText.toPlainText(
                    html.substringAfter("<a class=\"CaptionUsername\"")
                        .substringAfter("</a>")
                        .substringBefore("<div")
                ).toString().trim()
            }

            /**
             * Two lowercase hex digits per byte; %02x formats a negative Byte by its unsigned
             * value, so -1 becomes "ff".
             */
            fun ByteArray.toHexString(): String = buildString(size * 2) {
                for (byte in this@toHexString) {
                    append(String.format("%02x", byte))
                }
            }

            /**
             * Null when the property is not a reflection implementation instance; otherwise the
             * lazily computed Java field is forced, and the result may itself be null.
             */
            fun KProperty<*>.getBackingField(): Field? {
                val property = ReflectionUtil.asPropertyImpl(this)
                return if (property != null) (property.javaField as Lazy<*>).value as Field? else null
            }


            /**
             * Null when the function is not an implementation instance, has no caller or member,
             * or when the member is not a Method, e.g. a constructor.
             */
            fun KFunction<*>.getJavaMethod(): Method? {
                val member = ReflectionUtil.asFunctionImpl(this)?.caller()?.member()
                return member as? Method
            }

            /**
             * An absent key, an empty value and the literal string "null" all count as missing,
             * since optString returns "" for absent keys.
             */
            fun JSONObject.optNonEmptyString(key: String): String? {
                return optString(key).takeIf {
                    it.isNotEmpty() && it != "null"
                }
            }

            /**
             * A cached component is returned as is and nothing is built; both casts assume the
             * holder wraps a ComponentCache holding a StorageComponent. Otherwise the repository
             * and the new component share a single open helper.
             */
            fun createComponent(
                holder: ObjectBridge,
                context: Context,
                parsingHistogramReporter: HistogramReporter,
            ): StorageComponent {
                val cached = (holder.target as ComponentCache).cached
                if (cached != null) {
                    return cached as StorageComponent
                }
                val reporterModule = com.yandex.div.core.dagger.a_2(parsingHistogramReporter)
                val defaultHandler = ErrorHandler.DEFAULT_HANDLER
                val callbacks = DatabaseCallbacks()
                val openHelper = DatabaseOpenHelper(context, callbacks, "")
                LambdaDispatcher(1, ReporterProvider(reporterModule, 1))
                ErrorMapper(7)
                CopyOnWriteArraySet<Any>()
                val handlerHolder = androidx.core.widget.k_2()
                // The default error handler is stored before the holder is handed to the tasks
                // below.
                handlerHolder.b = defaultHandler
                ConcurrentHashMap<Any, Any>()
                LinkedHashMap<Any, Any>()
                LinkedHashMap<Any, Any>()
                Coroutines.execute(io.sentry.android.replay.video.d_2(handlerHolder, 21))
                val configHolder = p_2()
                configHolder.b = handlerHolder
                // Both setup tasks are submitted through Coroutines.execute; this one receives a
                // holder wrapping the handler holder set up above.
                Coroutines.execute(InitTask(4, null, configHolder))
                val storage = com.yandex.div.storage.a_2()
                LinkedHashMap<Any, Any>()
                val repository = StorageRepository(openHelper)
                return StorageComponent(storage, repository, openHelper)
            }
        }


    }
