/*
 * Adapts one held object to many unrelated callback, visitor and provider interfaces. Each
 * constructor fixes `kind` and `target`, and each method casts `target` to the one type it needs,
 * so a method called on a bridge built for another kind fails with ClassCastException. Several
 * methods filter ad network lists and read disabled types from a settings JSON object. Others turn
 * typed values into expiring JSON rows written in one storage transaction, convert stack traces
 * into frame lists, and resume HTTP continuations. The rest forward menu, tab, insets, font and
 * engagement events, or build reflection wrappers from descriptors. `storeValue` depends on
 * `executeStatements` of a second bridge, reached through the repository's storage.
 */
package app.bridge2

import accessibility.PageCommand
import android.database.SQLException
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.p_2
import androidx.appcompat.app.y_2
import androidx.appcompat.view.menu.l_2
import androidx.appcompat.view.menu.u_2
import androidx.browser.customtabs.s_2
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import checks.Preconditions
import colors.ColorParser
import com.applovin.impl.sdk.t_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.utils.Log
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.fasterxml.jackson.core.exc.UOw.AxekhONvxcsnkw
import com.mbridge.msdk.foundation.same.report.crashreport.e_2
import com.yandex.div.storage.DivStorageErrorException
import com.yandex.div.storage.RawJsonRepositoryException
import continuations.ContinuationResumer
import dbutil.DatabaseCalls
import descriptorapi.DescriptorVisitor
import descriptorapi.FunctionDescriptor
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.ModuleDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PackageViewDescriptor
import descriptors.PropertyDescriptor
import descriptors.PropertyGetterDescriptor
import descriptors.PropertySetterDescriptor
import descriptors.ScriptDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import descriptors.ValueParameterDescriptor
import enums.EnumOrdinals
import errorhandling.ErrorHandler
import execution.StatementExecutor
import fonts.FontCallback
import headers.HeadersBuilder
import holders.ValueHolder
import http.CallContinuation
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import injection.InstanceProvider
import insets.InsetsListener
import io.sentry.ILogger
import io.sentry.J0_2
import io.sentry.f1_2
import io.sentry.protocol.x_2
import io.sentry.q_2
import io.sentry.u1_2
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import lambdas.CapturedLambda
import layouts.InsetsLayout
import maps.SimpleMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import rawjson.RawJson
import rawjson.RawJsonEntry
import reflecterrors.ReflectionInternalError
import reflectimpl.DeclarationContainer
import reflectimpl.FunctionImpl
import reflectimpl.MutableProperty0Impl
import reflectimpl.MutableProperty1Impl
import reflectimpl.MutableProperty2Impl
import reflectimpl.Property0Impl
import reflectimpl.Property1Impl
import reflectimpl.Property2Impl
import remote.EngagementCallbackBinder
import repository.RawJsonRepositoryImpl
import results.ExecutionResult
import retrofit2.HttpException
import shared.SharedDefaults
import storageproviders.StorageProvider
import storagestatements.StorageDatabase
import storagestatements.StorageStatement
import storedvalues.BooleanStoredValue
import storedvalues.ColorStoredValue
import storedvalues.DoubleStoredValue
import storedvalues.IntegerStoredValue
import storedvalues.StringStoredValue
import storedvalues.UrlStoredValue
import tabs.Tab
import tabs.TabSelectedListener
import tasks.Task
import templatemodel.Template
import templates.TemplateProvider
import app.util2.ImageLoader
import viewhelpers.PageAccessibilityProvider

/**
 * `target` and `kind` are never reassigned after construction; `kind` only changes behaviour in
 * `toString` and `run`, and every other method relies on `target` having the type its cast
 * expects.
 */
class ObjectBridge(@JvmField val target: Any?, @JvmField val kind: Int) :
    u_2, s_2, InsetsListener, FontCallback, DescriptorVisitor<Any?, Any?>,
    com.appodeal.ads.adapters.iab.utils.b_2, TemplateProvider, InstanceProvider, TabSelectedListener,
    HttpCallback, Task, J0_2, PageCommand {

    /**
     * Kinds 12 and 25 get a list or a main-looper `Handler` from `initialTarget`; every other kind
     * passed here gets a fresh `AtomicBoolean(false)`.
     */
    constructor(kind: Int) : this(initialTarget(kind), kind)

    /**
     * Names and values are flattened into one array that alternates name and value; the kind-2
     * branch of `toString` walks it in pairs.
     */
    constructor(builder: HeadersBuilder) : this(builder.namesAndValues.toTypedArray(), 2)

    constructor(editText: EditText) : this(ImageLoader(editText), 20)

    constructor(container: DeclarationContainer) : this(container, 7)

    /**
     * The function is invoked again on each `executeStatements` call, which closes the database it
     * returns once it finishes.
     */
    constructor(openDatabase: () -> Any?) : this(openDatabase, 28)

    /**
     * An empty object replaces a missing "settings" entry, so `removeDisabledNetworks` and
     * `isTypeDisabled` always have a `JSONObject` to cast to.
     */
    constructor(data: JSONObject) : this(data.optJSONObject("settings") ?: JSONObject(), 11)

    /**
     * Wrapping in `lazy` defers the work of `CapturedLambda` until `storeValue` first reads
     * `value`; later calls reuse that result.
     */
    constructor(provider: StorageProvider) : this(lazy(CapturedLambda(provider, 22)), 1)

    constructor(holder: ValueHolder) : this(holder, 16) {
        // Result unused; the read only triggers class initialisation
        SharedDefaults.INSTANCE
    }

    companion object {
        /**
         * The kind-12 list holds the adapter names that `run` checks against the registered
         * initializers.
         */
        private fun initialTarget(kind: Int): Any = when (kind) {
            12 -> listOf(AxekhONvxcsnkw.hfZUviBtKfCjVlK, "bidmachine", "mraid", "vast")
            25 -> Handler(Looper.getMainLooper())
            else -> AtomicBoolean(false)
        }

        // Copies the eCPM of each listed network into its entry; capped entries are dropped and
        // uncapped entries sharing their key with another entry are left untouched
        @JvmStatic
        @Throws(JSONException::class)
        fun applyNetworkEcpm(networks: ArrayList<JSONObject>, networkKeys: HashSet<*>, ecpmByNetwork: JSONObject) {
            // With no keys, the list is returned untouched: nothing is removed and no eCPM is
            // written.
            if (networkKeys.isEmpty()) {
                return
            }
            val iterator = networks.iterator()
            outer@ while (iterator.hasNext()) {
                val network = iterator.next()
                // The entry's key is its "name" when non-empty, otherwise its "status"; for
                // example status "a" with name "b" yields key "b".
                var key: String? = network.optString("status", null)
                val name: String? = network.optString("name", null)
                if (name != null && name.isNotEmpty()) {
                    key = name
                }
                if (key != null && key.isNotEmpty() && networkKeys.contains(key)) {
                    if (network.has("cap")) {
                        // Removal goes through the iterator so the outer loop can keep going; an
                        // entry with "cap" false skips the duplicate check below and always gets
                        // its eCPM.
                        if (network.getBoolean("cap")) {
                            iterator.remove()
                            continue
                        }
                    } else {
                        // The duplicate check only runs when "cap" is absent; it recomputes this
                        // entry's key the same way and compares it with every other entry in the
                        // list.
                        val id = network.optString("id")
                        var ownKey: String? = network.optString("status")
                        val ownName: String? = network.optString("name", null)
                        if (ownName != null && ownName.isNotEmpty()) {
                            ownKey = ownName
                        }
                        for (other in networks) {
                            val otherId: String? = other.optString("id")
                            // An entry whose id equals this one is treated as the same entry, so
                            // an entry never counts as its own duplicate.
                            if (otherId != null && otherId == id) {
                                continue
                            }
                            var otherKey: String? = other.optString("status")
                            val otherName: String? = other.optString("name", null)
                            if (otherName != null && otherName.isNotEmpty()) {
                                otherKey = otherName
                            }
                            // A match leaves this entry unchanged and moves on to the next one,
                            // for example two entries both named "b" with ids 1 and 2.
                            if (otherKey != null && otherKey == ownKey) {
                                continue@outer
                            }
                        }
                    }
                    // `getDouble` throws JSONException when the key is absent or not numeric;
                    // entries handled earlier keep their removal or new "ecpm".
                    network.put("ecpm", ecpmByNetwork.getDouble(key))
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun createStoredValue(type: Int, id: String, json: JSONObject): c_2 = when (EnumOrdinals.ordinal(type)) {
            0 -> StringStoredValue(id, json.getString("value"))
            1 -> IntegerStoredValue(id, json.getLong("value"))
            2 -> BooleanStoredValue(id, json.getBoolean("value"))
            3 -> DoubleStoredValue(id, json.getDouble("value"))
            4 -> ColorStoredValue(id, ColorParser.parseColor(json.getString("value")))
            5 -> {
                val urlString = json.getString("value")
                try {
                    // The URL is parsed only to check it; the stored value keeps the original
                    // string, and a parse failure becomes an IllegalArgumentException naming that
                    // string.
                    URL(urlString)
                } catch (e: MalformedURLException) {
                    throw IllegalArgumentException("Invalid url $urlString")
                }
                UrlStoredValue(id, urlString)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun toString() = when (kind) {
        2 -> buildString {
            val pairs = target as Array<Any?>
            // Integer division drops a trailing unpaired element, and `getOrNull` keeps indexes in
            // range; for example ["A","1","B","2"] prints "A: 1" and "B: 2", one per line.
            for (i in 0 until pairs.size / 2) {
                append(pairs.getOrNull(i * 2)).append(": ")
                    .append(pairs.getOrNull(i * 2 + 1)).appendLine()
            }
        }
        6 -> super.toString() + "{fragment=" + target + "}"
        else -> super.toString()
    }

    fun removeDisabledNetworks(list: ArrayList<JSONObject>, adType: AdType) {
        try {
            // The settings object given to the JSON constructor is read here; a missing
            // "disable_networks" or missing list for this ad type yields an empty array and an
            // early return.
            val disabledNetworks = (target as JSONObject).optJSONObject("disable_networks")
            val disabledNetworksList = disabledNetworks?.optJSONArray(
                d_2.a(adType)
            ) ?: JSONArray()

            if (disabledNetworksList.length() == 0)
                return

            // A set makes each membership test below constant time, and it collapses repeated
            // names.
            val disabledNetworksHashSet = HashSet<String>(disabledNetworksList.length())
            for (i in 0 until disabledNetworksList.length()) {
                disabledNetworksHashSet.add(disabledNetworksList.getString(i))
            }

            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val adNetwork = iterator.next()
                val status = adNetwork.optString("status", null)
                val name = adNetwork.optString("name", null)
                // Unlike `applyNetworkEcpm`, which prefers "name", an entry is dropped when either
                // its status or its name is listed.
                if ((status != null && status.isNotEmpty() && disabledNetworksHashSet.contains(status)) ||
                    (name != null && name.isNotEmpty() && disabledNetworksHashSet.contains(name))
                ) {
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed; entries removed before it stay removed.
            Log.log(e)
        }
    }

    fun isTypeDisabled(adType: AdType): Boolean {
        val disabled = (target as JSONObject).optJSONArray("disable_type")
        // The check is textual: it searches the array's JSON text for the quoted value of
        // `d_2.a(adType)`, so ["banner","video"] matches a quoted "video" but not a bare "vid".
        return disabled?.toString()?.contains("\"" + d_2.a(adType) + "\"") ?: false
    }

    private fun clearState() {
    }

    /**
     * `target` must be the database-opening function from the function constructor; each call
     * opens its own database, runs every statement in one transaction, and returns the collected
     * errors.
     */
    fun executeStatements(actionOnError: Int, vararg statements: StorageStatement): ExecutionResult {
        // One-based, so the messages read like "(2 out 3)" for the second of three statements.
        var index = 1
        var currentStatement: StorageStatement? = null
        val errors = ArrayList<Any?>()

        // Either aborts the whole transaction or records the failure and moves on
        fun handleStatementException(e: RuntimeException) {
            val message = "Exception at statement '$currentStatement' ($index out ${statements.size})"
            // Any ordinal other than 0 or 1 ignores the failure entirely; the loop continues and
            // nothing is recorded.
            when (EnumOrdinals.ordinal(actionOnError)) {
                // This SQLException leaves the loop and is caught by the outer handler, which
                // records a generic error with it as the cause; `setTransactionSuccessful` is then
                // skipped.
                0 -> throw SQLException(message, e)
                // The failure is recorded and the loop moves on, so the transaction is still
                // marked successful for the remaining statements.
                1 -> errors.add(DivStorageErrorException(4, message, e))
            }
        }

        var database: StorageDatabase? = null
        var executor: StatementExecutor? = null
        try {
            // If opening throws SQLException or IllegalStateException, `database` stays null; the
            // error is recorded and the cleanup in `finally` skips the database calls.
            database = (target as Function0<*>).invoke() as StorageDatabase
            executor = StatementExecutor(database)
            val sqlite = database.sqlite
            sqlite.beginTransaction()
            for (statement in statements) {
                currentStatement = statement
                try {
                    statement.execute(executor)
                } catch (e: SQLException) {
                    handleStatementException(e)
                } catch (e: IllegalStateException) {
                    handleStatementException(e)
                }
                index++
            }
            // This is reached only when no statement aborted the loop; it must come before
            // `endTransaction` in `finally`.
            sqlite.setTransactionSuccessful()
        } catch (e: SQLException) {
            errors.add(DivStorageErrorException(4, "Error during statements execution.", e))
        } catch (e: IllegalStateException) {
            errors.add(DivStorageErrorException(4, "Error during statements execution.", e))
        } finally {
            // The transaction is ended before the executor and database are closed; exceptions of
            // other types still pass through this cleanup and then propagate.
            if (database != null) {
                DatabaseCalls.endTransaction(database)
            }
            executor?.close()
            if (database != null) {
                DatabaseCalls.close(database)
            }
        }
        return ExecutionResult(errors, 4)
    }

    fun buildStackFrames(stackTrace: Array<StackTraceElement?>?, asPackageName: Boolean): ArrayList<x_2>? {
        // Null and empty traces both give null rather than an empty list, and null elements are
        // skipped.
        if (stackTrace == null || stackTrace.isEmpty()) return null

        val frames = ArrayList<x_2>()
        for (frame in stackTrace) {
            if (frame == null) continue
            val packageName = frame.className
            // When `asPackageName` is true, no frame is filtered; otherwise frames from classes
            // under "io.sentry." are dropped unless they sit under its "samples" or "mobile"
            // subpackages.
            if (asPackageName) {
                // Sentry's own frames are kept as well
            } else if (packageName.startsWith("io.sentry.") &&
                !packageName.startsWith("io.sentry.samples.") &&
                !packageName.startsWith("io.sentry.mobile.")
            ) {
                continue
            }

            val sentryFrame = x_2()
            sentryFrame.j = isInApp(packageName)
            sentryFrame.d = packageName
            sentryFrame.c = frame.methodName
            sentryFrame.b = frame.fileName
            // Negative line numbers, which `StackTraceElement` uses when the line is unknown, are
            // not copied.
            if (frame.lineNumber >= 0) {
                sentryFrame.f = frame.lineNumber
            }
            sentryFrame.l = frame.isNativeMethod
            frames.add(sentryFrame)

            // The cap counts kept frames, so the first 100 kept elements of the trace are used and
            // any deeper callers are lost.
            if (frames.size >= 100) {
                break
            }
        }
        // Stack traces start with the most recent call; reversing puts the outermost caller first
        // and the most recent call last.
        frames.reverse()
        return frames
    }

    fun isInApp(fullyQualifiedModule: String?): Boolean? {
        // Null or empty names count as in-app.
        if (fullyQualifiedModule.isNullOrEmpty()) return true
        val options = target as u1_2

        // Includes are checked before excludes, so with include "app." and exclude "app.lib." the
        // name "app.lib.X" is in-app.
        for (inAppInclude in options.inAppIncludes) {
            if (fullyQualifiedModule.startsWith(inAppInclude)) {
                return true
            }
        }

        for (inAppExclude in options.inAppExcludes) {
            if (fullyQualifiedModule.startsWith(inAppExclude)) {
                return false
            }
        }

        // Null means no include or exclude prefix matched, leaving the decision to the caller.
        return null
    }

    fun storeValue(storedValue: c_2, timeToLiveSec: Long, handler: ErrorHandler): Boolean {
        try {
            // The id is prefixed so stored values get their own keys in the raw JSON repository.
            val valueId = "stored_value_" + storedValue.y()

            // String, integer, boolean and double values are put into the JSON as they are; URL
            // and color values are stored as their `toString` text.
            val value = when (storedValue) {
                is StringStoredValue, is IntegerStoredValue, is BooleanStoredValue, is DoubleStoredValue -> storedValue.z()
                is UrlStoredValue, is ColorStoredValue -> storedValue.z().toString()
                else -> throw NoWhenBranchMatchedException()
            }

            val storedValueJson = JSONObject()
            // The TTL is in seconds and the expiry in epoch milliseconds; a TTL of 60 stores the
            // current time plus 60000.
            storedValueJson.put("expiration_time", System.currentTimeMillis() + 1000 * timeToLiveSec)

            val type = when (storedValue) {
                is StringStoredValue -> "string"
                is IntegerStoredValue -> "integer"
                is BooleanStoredValue -> "boolean"
                is DoubleStoredValue -> "number"
                is ColorStoredValue -> "color"
                is UrlStoredValue -> "url"
                else -> throw NoWhenBranchMatchedException()
            }

            storedValueJson.put("type", type)
            storedValueJson.put("value", value)

            val rawJsonList = io.sentry.config.a_2.o(RawJsonEntry(valueId, storedValueJson)) as List<RawJson>
            // `target` must be the lazy repository from the `StorageProvider` constructor; reading
            // `value` here may be what creates it.
            val jsonRepository = (target as Lazy<*>).value as RawJsonRepositoryImpl
            for (rawJson in rawJsonList) {
                // The cache is filled before the storage write, so cached entries remain even when
                // the write reports errors.
                jsonRepository.cache.put(rawJson.id, rawJson)
            }

            val localStorage = jsonRepository.component.storage as p_2
            val statementBuilder = io.sentry.android.replay.capture.g_2(8, localStorage, rawJsonList)
            val statementList = ArrayList<StorageStatement>()
            statementBuilder.invoke(statementList)
            val statements = statementList.toTypedArray()
            // The storage's `b` must be another bridge whose target opens the database; 1 is
            // passed as `actionOnError`, and its errors come back in the result.
            val validations = (localStorage.b as ObjectBridge).executeStatements(1, *statements)
            val errors = ArrayList<RawJsonRepositoryException>()
            errors.addAll(RawJsonRepositoryImpl.toRepositoryErrors(validations.errors))
            for (error in errors) {
                handler.onError(error)
            }
            // Every error reaches the handler first; true means the statements reported no errors.
            return errors.isEmpty()
        } catch (e: Exception) {
            throw e
        }
    }

    override fun run() {
        // Kind 8 does nothing when run.
        when (kind) {
            8 -> {
            }
            else -> {
                val initializers = com.appodeal.ads.initializing.e_2.b.a.f(null)
                    as Iterable<com.appodeal.ads.initializing.d_2>
                val registered: Set<Any?> = initializers.map { it.a }.toSet()
                // `minus` keeps the list's order and drops each expected name found among the
                // initializers' `a` values; only the names left over are logged.
                val missing = (target as List<Any?>).minus(registered)
                if (missing.isNotEmpty()) {
                    android.util.Log.e(
                        "Appodeal",
                        String.format(
                            " \n\nATTENTION:\n\tAdapters are not registered in you app: \n\t\t%s.\n\tPlease add the dependencies for them to improve your fill rates and increase revenue.\n\tIf you are sure that you do not need these adapters, skip this warning.\n ",
                            missing.joinToString()
                        )
                    )
                }
            }
        }
    }

    override fun release() {
    }

    override fun b(menu: l_2, allMenusAreClosing: Boolean) {
        var menuToClose = menu
        // When `k()` returns a menu other than `menu`, the panel lookup uses that menu, and the
        // panel is closed with true whatever `allMenusAreClosing` says.
        val rootMenu = menu.k()
        val isSubMenu = rootMenu != menu
        if (isSubMenu) {
            menuToClose = rootMenu
        }
        val delegate = target as y_2
        val panels = delegate.N
        // A null panel array counts as empty, so no panel is found and nothing happens.
        val count = panels?.size ?: 0
        var panel: androidx.appcompat.app.x_2? = null
        for (i in 0 until count) {
            val candidate = panels!![i]
            if (candidate != null && candidate.h == menuToClose) {
                panel = candidate
                break
            }
        }
        // No matching panel means the call is ignored.
        if (panel != null) {
            if (isSubMenu) {
                delegate.q(panel.a, panel, rootMenu)
                delegate.s(panel, true)
            } else {
                delegate.s(panel, allMenusAreClosing)
            }
        }
    }

    override fun onTabUnselected(tab: Tab) {
    }

    override fun onTabSelected(tab: Tab) {
        // The pager is moved to the tab's position on every selection; unselection does nothing.
        val position = tab.position
        (target as androidx.viewpager.widget.j_2).setCurrentItem(position)
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only top, bottom and right are copied before the layout applies them; the insets are
        // returned unchanged, so they pass on as they came in.
        val first = insets.a()
        val layout = target as InsetsLayout
        layout.topInset = first
        layout.bottomInset = insets.b()
        layout.rightInset = insets.c()
        layout.applyInsets()
        return insets
    }

    override fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDescriptor, data: Any?): Any? {
        return null
    }

    /**
     * The event goes straight to the function held as `target`.
     */
    override fun f0(event: com.appodeal.ads.adapters.iab.utils.a_2) {
        (target as Function1<Any?, Any?>).invoke(event)
    }

    /**
     * Lookup and error handling are left to `e_2.b`, which receives this bridge as its provider.
     */
    override fun getOrThrow(templateId: String, json: JSONObject): Template {
        return e_2.b(this, templateId, json)
    }

    override fun get(templateId: String): Template? {
        // Null is returned for an unknown template id instead of throwing.
        return (target as SimpleMap).getOrDefault(templateId, null) as Template?
    }

    override fun execute(view: View): Boolean {
        // The next index comes from the view's pager, while the move is done on the pager held by
        // the provider in `target`.
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (target as PageAccessibilityProvider).viewPager as ViewPager2
        if (pager.t_3) {
            pager.e(nextItem, true)
        }
        // True is returned even when `t_3` is false and the page does not change.
        return true
    }

    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Any?): Any? {
        // The receiver count picks the wrapper arity; for example, a property with both a dispatch
        // and an extension receiver counts 2 and gets `Property2Impl`, or `MutableProperty2Impl`
        // if it is a `var`.
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) +
            (if (descriptor.extensionReceiver != null) 1 else 0)
        val container = target as DeclarationContainer
        if (descriptor.isVar) {
            when (receiverCount) {
                0 -> return MutableProperty0Impl(container, descriptor)
                1 -> return MutableProperty1Impl(container, descriptor)
                2 -> return MutableProperty2Impl(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return Property0Impl(container, descriptor)
                1 -> return Property1Impl(container, descriptor)
                2 -> return Property2Impl(container, descriptor)
            }
        }
        throw ReflectionInternalError("Unsupported property: $descriptor")
    }

    override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptor, data: Any?): Any? {
        return null
    }

    override fun onFontRetrieved(typeface: Typeface) {
        val helper = target as com.google.android.material.internal.b_2
        if (helper.m(typeface)) {
            helper.i(false)
        }
    }

    override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptor, data: Any?): Any? {
        return null
    }

    /**
     * This check and the cache-directory check in `x` both go through `e_2.d`.
     */
    override fun m(path: String?, logger: ILogger): Boolean {
        return e_2.d(path, logger)
    }

    /**
     * Constructors and property accessors all become `FunctionImpl` wrappers through
     * `visitFunctionDescriptor`; the other descriptor visits return null.
     */
    override fun visitConstructorDescriptor(descriptor: ConstructorDescriptor, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        // A successful response resumes the continuation with its body; any other status resumes
        // it with an `HttpException` built from the response.
        val successful = response.raw.isSuccessful()
        val continuation = target as CallContinuation
        if (successful) {
            ContinuationResumer.resumeValue(continuation, response.body)
        } else {
            ContinuationResumer.resumeError(continuation, HttpException(response))
        }
    }

    /**
     * A `RemoteException` from the binder is logged and dropped, so the caller never sees it; the
     * two other engagement callbacks below handle it the same way.
     */
    override fun onGreatestScrollPercentageIncreased(scrollPercentage: Int, extras: Bundle) {
        try {
            (target as EngagementCallbackBinder).onGreatestScrollPercentageIncreased(scrollPercentage, extras)
        } catch (e: RemoteException) {
            android.util.Log.e(
                "EngagementSigsCallbkRmt",
                "RemoteException during IEngagementSignalsCallback transaction"
            )
        }
    }

    override fun onSessionEnded(didUserInteract: Boolean, extras: Bundle) {
        try {
            (target as EngagementCallbackBinder).onSessionEnded(didUserInteract, extras)
        } catch (e: RemoteException) {
            android.util.Log.e(
                "EngagementSigsCallbkRmt",
                "RemoteException during IEngagementSignalsCallback transaction"
            )
        }
    }

    override fun onVerticalScrollEvent(isDirectionUp: Boolean, extras: Bundle) {
        try {
            (target as EngagementCallbackBinder).onVerticalScrollEvent(isDirectionUp, extras)
        } catch (e: RemoteException) {
            android.util.Log.e(
                "EngagementSigsCallbkRmt",
                "RemoteException during IEngagementSignalsCallback transaction"
            )
        }
    }

    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Any?): Any? {
        return FunctionImpl(target as DeclarationContainer, descriptor)
    }

    override fun visitClassDescriptor(descriptor: ClassDescriptor, data: Any?): Any? {
        return null
    }

    /**
     * Transport failures resume the continuation with the original throwable, unwrapped.
     */
    override fun onFailure(call: HttpCall, error: Throwable) {
        ContinuationResumer.resumeFailure(target as CallContinuation, error)
    }

    override fun s(subMenu: l_2): Boolean {
        // Only a menu equal to what its own `k()` returns is reported; `true` is returned in every
        // case.
        if (subMenu == subMenu.k()) {
            val delegate = target as y_2
            if (delegate.H) {
                val callback = delegate.n.callback
                // The window callback is told only when `H` is set, a callback exists and `S` is
                // false.
                if (callback != null && !delegate.S) {
                    callback.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    override fun visitTypeAliasDescriptor(descriptor: TypeAliasDescriptor, data: Any?): Any? {
        return null
    }

    override fun visitModuleDescriptor(descriptor: ModuleDescriptor, data: Any?): Any? {
        return null
    }

    override fun visitScriptDescriptor(descriptor: ScriptDescriptor, data: Any?): Any? {
        return null
    }

    override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptor, data: Any?): Any? {
        return null
    }

    override fun x(hub: io.sentry.A_2, options: u1_2): t_2? {
        Preconditions.requireNonNull(hub, "Hub is required")
        Preconditions.requireNonNull(options, "SentryOptions is required")
        val cacheDirPath = (target as io.sentry.android.core.k_2).b.cacheDirPath
        // A sender and a file-backed transport are built only when a cache path exists and `e_2.d`
        // accepts it.
        if (cacheDirPath != null && e_2.d(cacheDirPath, options.logger)) {
            val sender = q_2(
                hub, options.serializer, options.logger, options.flushTimeoutMillis,
                options.maxQueueSize
            )
            val logger = options.logger
            val file = File(cacheDirPath)
            return t_2(logger, cacheDirPath, sender, file)
        }
        // Both a missing path and a rejected path end here with null, after an error is logged.
        options.logger.i(f1_2.ERROR, "No cache dir path is defined in options.")
        return null
    }

    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptor, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptor, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    override fun provide(): Any? {
        // The wrapped provider's result is passed through; a null result becomes a
        // NullPointerException.
        val appUpdate = (target as InstanceProvider).provide() as com.google.android.play.core.appupdate.e_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return appUpdate
    }
}
