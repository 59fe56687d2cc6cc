/*
 * One class carries several unrelated roles. Each constructor picks a role and records it in kind.
 * The five untyped slots, primary to holder, mean something different in each role and are cast
 * back at every use. In the dependency role, the sets built from a component decide which lookups
 * go on to the delegate in holder and which throw DependencyException. In the frame role, an
 * optional FrameMetricsAggregator and the options gate trackActivity, collectFrameMetrics and
 * takeMetrics, with main-thread work routed through runOnMainThread. Calling a method meant for
 * another role fails with ClassCastException at its first cast.
 */
package app.download.dao

import Ai.A_2
import O5.m_2
import O5.o_2
import W5.u0_2
import Yg.H_2
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import androidx.core.app.FrameMetricsAggregator
import com.appodeal.ads.d0
import com.chartboost.sdk.internal.Model.CBError
import com.google.firebase.components.DependencyException
import com.mbridge.msdk.video.dynview.widget.messages.ZtIkmyvq
import com.vellator.instasave.core.data.database.AppDatabase_Impl
import database.DatabaseAdapter
import io.sentry.SentryLevel
import io.sentry.android.core.J_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.z_2
import io.sentry.protocol.t_2
import org.json.JSONObject
import pe.D_2
import pe.K
import pe.L_2
import pe.p_2
import app.bidding.B0_2
import app.bidding.J0_2
import app.bidding.U_2
import app.bidding.W0_2
import app.bidding.d5_2
import app.bidding.p1_2
import app.bidding.p2_2
import app.bidding.q1_2
import app.bidding.s3_2
import app.dispatch2.W_2
import app.dispatch2.X_2
import sf.M_2
import sf.P0_2
import sf.Q0_2
import sf.a4_2
import sf.b4_2
import sf.i3_2
import sf.v2_2
import sf.w6_2
import we.r_2
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class ViewHolderBinding : F4.e_2, O5.d_2, p1_2, yh.l_2 {
    /**
     * Set exactly once by each constructor; g and h branch on it, treating 6 as one case and every
     * other value as the second.
     */
    val kind: Int
    /**
     * A var because the frame constructor first sets it to null and then may replace it with an
     * aggregator.
     */
    var primary: Any? = null
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    var holder: Any? = null

    /**
     * Sorts each declared dependency into a set by its injection and type codes, so lookups of an
     * undeclared kind are rejected. Afterwards a and d check primary, c checks secondary, f checks
     * tertiary and b checks quaternary. For example, an injection other than 0 or 2 with type 2
     * goes into the provider-set group, and with any other type into provider dependencies.
     */
    constructor(component: O5.c_2, delegate: O5.d_2) {
        this.kind = 3
        val directDependencies = HashSet<o_2>()
        val providerDependencies = HashSet<o_2>()
        val deferredDependencies = HashSet<o_2>()
        val directSetDependencies = HashSet<o_2>()
        val providerSetDependencies = HashSet<o_2>()
        for (dependency in component.c as Set<O5.i>) {
            val injection = dependency.c
            val type = dependency.b
            val anInterface = dependency.a
            // injection 0 is direct, 2 is deferred; type 2 marks a set dependency
            if (injection == 0) {
                if (type == 2) {
                    directSetDependencies.add(anInterface)
                    continue
                }
                directDependencies.add(anInterface)
                continue
            }
            if (injection == 2) {
                deferredDependencies.add(anInterface)
                continue
            }
            if (type == 2) {
                providerSetDependencies.add(anInterface)
                continue
            }
            providerDependencies.add(anInterface)
        }
        // A non-empty g set on the component adds k6.b_2 to the direct dependencies. Without this
        // step, a() would reject a request for that class.
        if (!(component.g as Set<*>).isEmpty()) {
            directDependencies.add(o_2.a(k6.b_2::class.java))
        }
        primary = Collections.unmodifiableSet(directDependencies)
        secondary = Collections.unmodifiableSet(providerDependencies)
        tertiary = Collections.unmodifiableSet(deferredDependencies)
        quaternary = Collections.unmodifiableSet(directSetDependencies)
        Collections.unmodifiableSet(providerSetDependencies)
        holder = delegate
    }

    /**
     * Both primary and secondary hold the same delegate. primary serves the forwarding methods,
     * while secondary is the one whose i() runs before the single collected element is stored into
     * target's map.
     */
    constructor(
        delegate: androidx.appcompat.widget.p1_2,
        target: androidx.appcompat.widget.p1_2,
        name: Fh.f_2?,
        elements: ArrayList<*>
    ) {
        this.kind = 10
        secondary = delegate
        tertiary = target
        quaternary = name
        holder = elements
        primary = delegate
    }

    /**
     * Builds the helpers eagerly from one database instance. They all receive the same database
     * and differ only by the integer passed with it.
     */
    constructor(database: AppDatabase_Impl) {
        this.kind = 0
        primary = database
        secondary = DatabaseAdapter(database, 8)
        tertiary = DatabaseQuery(database, 8)
        quaternary = DatabaseQuery(database, 9)
        holder = DatabaseQuery(database, 10)
    }

    /**
     * The aggregator is created only when J_2.c returns non-null for its class name. Otherwise
     * primary stays null, isFrameTrackingEnabled returns false and every frame method does
     * nothing. tertiary maps transactions to metric maps, quaternary maps activities to snapshots
     * under weak keys, and holder keeps the object runOnMainThread posts through.
     */
    constructor(frameAggregatorOptions: SentryAndroidOptions) {
        this.kind = 4
        val mainLooperHandler = z_2()
        primary = null
        tertiary = ConcurrentHashMap<Any?, Any?>()
        quaternary = WeakHashMap<Any?, Any?>()
        if (J_2.c("androidx.core.app.FrameMetricsAggregator", frameAggregatorOptions.logger) != null) {
            primary = FrameMetricsAggregator()
        }
        secondary = frameAggregatorOptions
        holder = mainLooperHandler
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, holder: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.holder = holder
    }

    /**
     * Sets up the action-binding state. tertiary maps each view to its bound actions, quaternary
     * maps each action to its subscription, and holder records views that already carry a
     * listener. Both view-keyed maps use weak keys, so they do not keep views alive.
     */
    constructor(primary: D_2, secondary: D_2) {
        this.kind = 5
        this.primary = primary
        this.secondary = secondary
        tertiary = WeakHashMap<Any?, Any?>()
        quaternary = HashMap<Any?, Any?>()
        holder = WeakHashMap<Any?, Any?>()
    }

    /**
     * Both branches store the same four collaborators, so kind only changes the messages g and h
     * produce. holder stays null here, and g and h log only when holder is non-null.
     */
    constructor(
        networkService: J0_2,
        requestBodyBuilder: B0_2,
        eventTracker: p2_2,
        endpointRepository: W0_2,
        kind: Int
    ) {
        this.kind = kind
        when (kind) {
            7 -> {
                primary = networkService
                secondary = requestBodyBuilder
                tertiary = eventTracker
                quaternary = endpointRepository
            }
            else -> {
                primary = networkService
                secondary = requestBodyBuilder
                tertiary = eventTracker
                quaternary = endpointRepository
            }
        }
    }

    /**
     * tertiary and quaternary receive the same lazy value. The d0 stored in holder is wired back
     * to this instance and to the type parameter resolver.
     */
    constructor(components: th.a_2, typeParameterResolver: th.e_2, lazyValue: Lazy<*>) {
        this.kind = 9
        primary = components
        secondary = typeParameterResolver
        tertiary = lazyValue
        quaternary = lazyValue
        val typeResolver = d0()
        typeResolver.b = this
        typeResolver.c = typeParameterResolver
        typeResolver.d = io.sentry.internal.debugmeta.c_2(f0.o_2(22))
        holder = typeResolver
    }

    companion object {
        // frames longer than these durations (ms) count as slow or frozen
        private const val FROZEN_THRESHOLD = 700
        private const val SLOW_THRESHOLD = 16

        /**
         * Sets labelFor on the element whose id the label names: it gets this view's id, or -1
         * when label.a.a(s) is true. If the view is laid out with no layout pending, the lookup
         * runs now. Otherwise an X_2 layout-change listener gets the same inputs and runs it
         * later. An id of -1 from q, or no matching view under the root, reports the error to the
         * collector obtained from holder instead of throwing.
         */
        @JvmStatic
        fun bindLabelFor(
            binder: ViewHolderBinding,
            label: oe.b_2,
            s: String,
            view: r_2,
            div2View: p_2,
            resolver: hf.h_2
        ) {
            val shouldClear = label.a.a(s)
            com.bumptech.glide.e_2.M(div2View, label.b, shouldClear.toString(), resolver)
            val labelId: String = label.c
            val error = IllegalArgumentException("Can't find label with id '$labelId'")
            val dataTag: Rd.a_2 = div2View.dataTag
            val divData: v2_2? = div2View.divData
            val errorCollector = (binder.holder as A_2).b(dataTag, divData)
            val idProvider = div2View.viewComponent.g()
            if (view.isLaidOut && !view.isLayoutRequested) {
                val id = idProvider.q(labelId)
                if (id != -1) {
                    val labelView = view.rootView.findViewById<View>(id)
                    if (labelView != null) {
                        labelView.labelFor = if (!shouldClear) view.id else -1
                    } else {
                        errorCollector.a(error)
                    }
                } else {
                    errorCollector.a(error)
                }
            } else {
                view.addOnLayoutChangeListener(X_2(idProvider, label, view, shouldClear, errorCollector, error))
            }
        }

        /**
         * Gravity uses both axes, but text alignment follows only the horizontal value, mapped
         * through its ordinal. A mapped 2 gives center and 3 or 5 give view end. A null horizontal
         * maps to -1 and, like any other value, gives view start.
         */
        @JvmStatic
        fun applyGravity(view: r_2, horizontal: P0_2?, vertical: Q0_2?) {
            view.gravity = H_2.R(horizontal, vertical)
            val mapping = if (horizontal == null) -1 else W_2.`$EnumSwitchMapping$0`[horizontal.ordinal]
            view.textAlignment = when (mapping) {
                2 -> View.TEXT_ALIGNMENT_CENTER
                3, 5 -> View.TEXT_ALIGNMENT_VIEW_END
                else -> View.TEXT_ALIGNMENT_VIEW_START
            }
        }
    }

    /**
     * Goes through b, so the class must be among the declared direct set dependencies.
     */
    fun setOf(anInterface: Class<*>): Set<*>? {
        return b(o_2.a(anInterface))
    }

    /**
     * Removes the transaction's entry as it reads it, so a second call with the same id returns
     * null. Also returns null whenever tracking is off. It shares the instance lock with
     * trackActivity.
     */
    fun takeMetrics(transactionId: t_2): Map<*, *>? {
        synchronized(this) {
            if (isFrameTrackingEnabled()) {
                val metrics = (tertiary as ConcurrentHashMap<t_2, Map<*, *>>)[transactionId]
                (tertiary as ConcurrentHashMap<t_2, Map<*, *>>).remove(transactionId)
                return metrics
            }
        }
        return null
    }

    /**
     * Allowed only for direct dependencies. The delegate is always queried first. For k6.b_2, the
     * delegate's answer is cast and then dropped, and a new O5.p_2 is returned instead.
     */
    override fun a(anInterface: Class<*>): Any? {
        val qualified = o_2.a(anInterface)
        if (!(primary as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency $anInterface.")
        }
        val value = (holder as O5.d_2).a(anInterface)
        if (anInterface != k6.b_2::class.java) {
            return value
        }
        value as k6.b_2
        return O5.p_2()
    }

    /**
     * Guarded by the direct set dependencies. The rejection message is a stored prefix, then the
     * requested value, then ">.".
     */
    override fun b(qualified: o_2): Set<*>? {
        if (!(quaternary as Set<*>).contains(qualified)) {
            throw DependencyException(StringBuilder(ZtIkmyvq.LmqbzXSTgIWpCH).append(qualified).append(">.").toString())
        }
        return (holder as O5.d_2).b(qualified)
    }

    /**
     * Guarded by the provider dependencies gathered in the constructor.
     */
    override fun c(qualified: o_2): B6.b_2? {
        if (!(secondary as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<$qualified>.")
        }
        return (holder as O5.d_2).c(qualified)
    }

    /**
     * Checks the same set as a, but takes an already built value and returns the delegate's result
     * unchanged.
     */
    override fun d(qualified: o_2): Any? {
        if (!(primary as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency $qualified.")
        }
        return (holder as O5.d_2).d(qualified)
    }

    override fun e(anInterface: Class<*>): B6.b_2? {
        return c(o_2.a(anInterface))
    }

    /**
     * Guarded by the deferred dependencies.
     */
    override fun f(qualified: o_2): m_2? {
        if (!(tertiary as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Deferred<$qualified>.")
        }
        return (holder as O5.d_2).f(qualified)
    }

    /**
     * Only logs. Kind 6 reports a click request and any other kind a completion, each with the
     * "response" field taken by d5_2.h. In the click branch a null field becomes an empty string,
     * while the other branch's template prints "null". Nothing is logged while holder is null.
     */
    override fun g(request: q1_2?, response: JSONObject?) {
        when (kind) {
            6 -> {
                val responseObject = d5_2.h(response, "response")
                if ((holder as s3_2?) != null) {
                    U_2.c("onClickRequestSuccess " + (responseObject?.toString() ?: ""), null)
                }
            }
            else -> {
                val responseObject = d5_2.h(response, "response")
                if ((holder as s3_2?) != null) {
                    U_2.c("onCompleteRequestSuccess $responseObject", null)
                }
            }
        }
    }

    /**
     * Splits failures the same way as g. A null error or message is replaced by a fixed fallback
     * text in both branches.
     */
    override fun h(request: q1_2?, error: CBError?) {
        when (kind) {
            6 -> {
                val message = error?.message ?: "Click failure"
                if ((holder as s3_2?) != null) {
                    U_2.c("onClickRequestFailure " + message, null)
                }
            }
            else -> {
                val message = error?.message ?: "Click failure"
                if ((holder as s3_2?) != null) {
                    U_2.c("onCompleteRequestFailure " + message, null)
                }
            }
        }
    }

    /**
     * Order matters here: the delegate in secondary runs i() first. holder must then hold exactly
     * one element, since single() throws on zero or several. That element is wrapped by Kh.a_2 and
     * put into target's c map under quaternary's name, replacing any earlier value for that name.
     */
    override fun i() {
        (secondary as androidx.appcompat.widget.p1_2).i()
        val annotationValue = Kh.a_2((holder as ArrayList<*>).single() as ih.b_2)
        val name = quaternary as Fh.f_2?
        ((tertiary as androidx.appcompat.widget.p1_2).c as HashMap<Any?, Any?>).put(name, annotationValue)
    }

    /**
     * This method and k, l, n and o pass their arguments unchanged to the delegate in primary.
     */
    override fun j(name: Fh.f_2?, value: Kh.f_2) {
        (primary as androidx.appcompat.widget.p1_2).j(name, value)
    }

    override fun k(name: Fh.f_2?): yh.m_2? {
        return (primary as androidx.appcompat.widget.p1_2).k(name)
    }

    override fun l(classId: Fh.b_2, name: Fh.f_2?): yh.l_2? {
        return (primary as androidx.appcompat.widget.p1_2).l(classId, name)
    }

    override fun m(anInterface: Class<*>): m_2? {
        return f(o_2.a(anInterface))
    }

    override fun n(name: Fh.f_2?, classId: Fh.b_2, entryName: Fh.f_2) {
        (primary as androidx.appcompat.widget.p1_2).n(name, classId, entryName)
    }

    override fun o(name: Fh.f_2?, value: Any?) {
        (primary as androidx.appcompat.widget.p1_2).o(name, value)
    }

    /**
     * Under the lock and only while tracking is on, this hands the activity to the main thread and
     * then records a frame snapshot for it. Off the main thread the b_2 task runs later, so the
     * snapshot may be taken before that task has run. A null snapshot leaves any earlier entry in
     * place.
     */
    fun trackActivity(activity: Activity) {
        synchronized(this) {
            if (isFrameTrackingEnabled()) {
                runOnMainThread(io.sentry.android.core.b_2(this, activity, 0), "FrameMetricsAggregator.add")
                val frameCounts = collectFrameMetrics()
                if (frameCounts != null) {
                    (quaternary as WeakHashMap<Activity, io.sentry.android.core.c_2>)[activity] = frameCounts
                }
            }
        }
    }

    /**
     * A missing color expression yields 0, and a color of 0 passes no drawable on, so only a
     * non-zero color tints the native background. Both d0 calls then share the subscriber from
     * u0_2.A(view).
     */
    fun applyBackground(view: r_2, context: pe.i, newDiv: b4_2, oldDiv: b4_2?) {
        val resolver: hf.h_2 = context.b
        val nativeInterface: a4_2? = newDiv.D
        val colorExpression = nativeInterface?.a
        val color = if (colorExpression != null) (colorExpression.a(resolver) as Number).toInt() else 0
        val drawable: Drawable? = if (color != 0) view.nativeBackground else null
        drawable?.setTint(color)
        val subscriber = u0_2.A(view)
        (primary as d0).k(view, context, newDiv, oldDiv, subscriber, drawable)
        d0.n(view, newDiv, oldDiv, resolver, subscriber)
    }

    /**
     * Family and weight value may be null. The weight is cast to a non-null type, so a null weight
     * fails here before the typeface is set.
     */
    fun applyTypeface(view: r_2, div: b4_2, resolver: hf.h_2) {
        val fontFamily = div.k?.a(resolver) as String?
        val fontWeight = div.n.a(resolver) as i3_2
        val fontWeightValue = div.o?.a(resolver) as Long?
        view.typeface = (secondary as io.sentry.internal.debugmeta.c_2).n(fontFamily, fontWeight, fontWeightValue)
    }

    /**
     * Sums the aggregator's first metric array, whose keys are frame durations in milliseconds and
     * whose values are frame counts. For example, {10:50, 20:3, 800:1} gives total 54, slow 3 and
     * frozen 1. A key of exactly 16 or 700 falls into the lower bucket. With no data it returns a
     * snapshot of zeros rather than null.
     */
    fun collectFrameMetrics(): io.sentry.android.core.c_2? {
        if (!isFrameTrackingEnabled()) return null
        val aggregator: FrameMetricsAggregator = primary as FrameMetricsAggregator? ?: return null
        val metrics = aggregator.metrics
        val frameDatas: SparseIntArray? = if (metrics != null && metrics.isNotEmpty()) metrics[0] else null
        var total = 0
        var slowFrames = 0
        var frozenFrames = 0
        frameDatas?.apply {
            for (idx in 0 until this.size()) {
                val frameDuration: Int = this.keyAt(idx)
                val numFrames: Int = this.valueAt(idx)
                total += numFrames
                when {
                    frameDuration > FROZEN_THRESHOLD -> {
                        frozenFrames += numFrames
                    }
                    frameDuration > SLOW_THRESHOLD -> {
                        slowFrames += numFrames
                    }
                }
            }
        }
        return io.sentry.android.core.c_2(total, slowFrames, frozenFrames)
    }

    /**
     * Does nothing for an unknown action. Otherwise it closes the subscription and, if
     * subscription.b still yields a view, drops the action from that view's set.
     */
    fun removeAction(action: w6_2) {
        val subscription = (quaternary as HashMap<w6_2, L_2>).remove(action) ?: return
        subscription.a.close()
        val view = subscription.b.get() as View? ?: return
        val actions = (tertiary as WeakHashMap<View, MutableSet<w6_2>>)[view]
        actions?.remove(action)
    }

    /**
     * True only when an aggregator exists, frames tracking is on and the performance-v2 option is
     * off.
     */
    fun isFrameTrackingEnabled(): Boolean = (primary as FrameMetricsAggregator?) != null &&
            (secondary as SentryAndroidOptions).let {
                it.isEnableFramesTracking && !it.isEnablePerformanceV2
            }

    /**
     * Reconciles the view's bound actions with the new list. For example, with {A, B} bound and
     * [B, C] given, kept is {B}. A's subscription is closed, C is subscribed, B keeps its existing
     * subscription, and the view ends with {B, C}.
     */
    fun bindActions(
        view: View,
        resolver: hf.h_2,
        actions: List<w6_2>,
        div2View: p_2,
        div: M_2
    ) {
        val subscribedViews = holder as WeakHashMap<View, Any>
        // Attaches the listener only once per view and only to Qe.d_2 views. holder remembers the
        // view so later binds skip this step.
        if (!subscribedViews.containsKey(view) && view is Qe.d_2) {
            view.f(K(0, this, view))
            subscribedViews[view] = Unit
        }
        val viewActions = tertiary as WeakHashMap<View, Set<w6_2>>
        val existing: Set<w6_2> = viewActions[view] ?: emptySet()
        val kept = actions.intersect(existing)
        val updated = kept.toMutableSet()
        val subscriptions = quaternary as HashMap<w6_2, L_2>
        for (action in existing) {
            if (!kept.contains(action)) {
                val subscription = subscriptions.remove(action)
                if (subscription != null) {
                    subscription.a.close()
                }
            }
        }
        for (action in actions) {
            if (!kept.contains(action)) {
                updated.add(action)
                // Closes any subscription the same action still holds, possibly from another view.
                // This keeps the map at one subscription per action.
                removeAction(action)
                // Subscribes to the action's isEnabled with a la.h_2 callback. The returned
                // disposable is stored with the view so removeAction can close it.
                val disposable = action.isEnabled.c(resolver, la.h_2(this, div2View, resolver, view, div, action, 1))
                subscriptions[action] = L_2(disposable, view)
            }
        }
        viewActions[view] = updated
    }

    /**
     * Runs the task inline when the current thread's id matches the main looper's thread.
     * Otherwise it posts an M_2 wrapper to the Handler held in holder. Any throwable is swallowed,
     * and a warning is logged only when fromAction is non-null.
     */
    fun runOnMainThread(runnable: Runnable, fromAction: String?) {
        try {
            if (Looper.getMainLooper().thread.id == Thread.currentThread().id) {
                runnable.run()
            } else {
                val mainLooperHandler = holder as z_2
                val task = io.sentry.android.core.M_2(this, runnable, fromAction, 1)
                (mainLooperHandler.a as Handler).post(task)
            }
        } catch (ignored: Throwable) {
            if (fromAction != null) {
                (secondary as SentryAndroidOptions).logger.i(
                    SentryLevel.WARNING, "Failed to execute " + fromAction)
            }
        }
    }

    /**
     * The transformer is checked before anything is built, so a missing one throws at once. The
     * payload is event.a passed through the transformer and cast to ByteArray. The two timestamps
     * are read from runtime.a and runtime.b. The finished task runs on scheduler.b's executor with
     * the context that context.b returns for event.b.
     */
    fun schedule(event: F4.a_2, callback: F4.g_2) {
        val context = primary as I4.i
        val name = secondary as String
        val transformer = quaternary as F4.d_2? ?: throw NullPointerException("Null transformer")
        val encoding = tertiary as F4.b_2
        val runtime = holder as I4.t_2
        val prioritizedContext = context.b(event.b)
        val builder = F7.b_2(0)
        builder.f = HashMap<Any?, Any?>()
        builder.d = runtime.a.time
        builder.e = runtime.b.time
        builder.a = name
        builder.c = I4.m_2(encoding, transformer.apply(event.a) as ByteArray)
        builder.b = null
        val eventInternal = builder.f()
        val scheduler = runtime.c as N4.a_2
        val task = I0.t_2(scheduler, prioritizedContext, callback, eventInternal, 1)
        scheduler.b.execute(task)
    }
}
