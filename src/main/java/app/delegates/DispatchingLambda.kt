/*
 * Runs one of many unrelated single-argument behaviours chosen by caseIndex, applying it to the
 * argument and the object captured at construction. Each call casts the argument and capturedValue
 * to the types its case expects. A capture paired with the wrong case index therefore fails with
 * ClassCastException only when invoke runs. The cases cover type-system helpers, view updates, a
 * raw database query and completion callbacks. The two fields are the only state kept, so calls do
 * not affect one another.
 */
package app.delegates

import android.graphics.Bitmap
import android.os.Handler
import android.view.ViewGroup
import app.bidding.AppSetIdStore
import app.bidding.PendingRequest
import app.bindingitem.AbstractModelItem
import app.bindingitem.ItemConfig
import app.bindingitem.ModelItemHolder
import app.builtins.core.BuiltIns
import app.downloads.ActionHandler
import app.feed.ApiClient
import app.home.BindingActionHandler
import app.notifications.NotificationsClickLambda
import app.profile.ItemBindLambda
import app.timer.ViewTimerObserver
import checks.Checkers
import com.google.android.gms.appset.AppSetIdInfo
import com.vellator.instasave.databinding.ItemDownloadsMediaDownloadBinding
import com.vellator.instasave.databinding.ItemDownloadsWorkerInfoBinding
import com.vellator.instasave.databinding.ItemNotificationBinding
import com.vellator.instasave.databinding.ItemWelcomeBenefitsBinding
import com.vellator.instasave.databinding.ItemWelcomeTermsBinding
import common.Utils
import coroutines.PendingContinuation
import descriptors.Module
import descriptors.TypeParameterDescriptor
import drawables.ImagePlaceholderDrawable
import impl.ClassImpl
import impl.DescriptorImpl
import impl.ModuleImpl
import impl.PackageViewImpl
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.capture.e_2
import io.sentry.d1_2
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Date
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.Lambda
import logging.CompositeLogId
import mapping.SpecialClassNames
import model.Orientation
import names.PackageFqName
import navigation.FragmentNavigator
import ranges.IndexRange
import reflection.TypeProjection
import scheduling.HandlerHolder
import selection.ItemSelectCallback
import storage.DatabaseScope
import structure.JavaClassInfo
import tags.DataTag
import target.BindingTarget
import text.StringUtils
import types.KotlinType
import types.TypeUtils
import types.TypeWrapper
import ui.ThemeResolver
import views.ClippingView
import views.GridContainerView
import views.InputView
import views.LinearContainerView
import views.WrapContainerView
import welcome.WelcomeListener

// Shared function object; caseIndex selects which behaviour runs on capturedValue.
class DispatchingLambda(@JvmField val capturedValue: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Returns what the selected case produces, Unit for side-effect-only cases, so callers must
     * know which case they built to use the result.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            2 -> {
                val module = input as Module
                val holder = capturedValue as BuiltIns
                // Resolves the captured default type through the builtins of the module passed in,
                // not through the captured builtins themselves.
                return module.builtIns().typeFor(holder.defaultType())
            }
            3 -> {
                val item = input as IndexRange
                return StringUtils.substring(capturedValue as CharSequence, item)
            }
            4 -> {
                val newTimestamp = input as Date
                val captured = capturedValue as ReplayIntegration
                // Both steps are skipped when m is null. Otherwise the counter read through i() is
                // raised by one before o receives the new timestamp.
                captured.m?.let {
                    val strategy = it as e_2
                    strategy.m(strategy.i() + 1)
                }
                captured.m?.let { (it as e_2).o(newTimestamp) }
                return Unit
            }
            5 -> {
                val timerValue = (input as Number).toLong()
                (capturedValue as ViewTimerObserver).callback?.invoke(timerValue)
                return Unit
            }
            6 -> {
                val database = input as DatabaseScope
                val capturedSet = capturedValue as Set<*>
                // Each element of the captured set becomes a quoted entry of the IN list: {a, b}
                // gives ('a', 'b'), and an empty set gives ('').
                val sql = buildString {
                    append("\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n ")
                    append(capturedSet.joinToString("', '", "('", "')"))
                }
                return database.mDb.rawQuery(sql, emptyArray<String>())
            }
            7 -> {
                val type: KotlinType = input as TypeWrapper
                // Error types give false. A type whose declaration is a type parameter gives true
                // only when that parameter belongs to a declaration other than the captured class.
                if (!TypeUtils.isError(type)) {
                    val typeParam = type.typeConstructor().declarationDescriptor()
                    if (typeParam is TypeParameterDescriptor && typeParam.containingDeclaration() != capturedValue as ClassImpl) {
                        return true
                    }
                }
                return false
            }
            8 -> {
                val fqName = input as PackageFqName
                val receiver = capturedValue as ModuleImpl
                // Builds a new package view on every call, sharing the module's storage manager.
                return PackageViewImpl(receiver, fqName, receiver.storageManager)
            }
            9 -> {
                val projection = input as TypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance renders as "*". Otherwise the ordinal picks the prefix: for type
                // Int, 0 gives "Int", 1 gives "in Int" and 2 gives "out Int".
                return if (variance == null) {
                    "*"
                } else {
                    val typeText = if (type is G_2) {
                        // For G_2 types the text from a(true) is preferred, falling back to
                        // toString when it is null.
                        type.a(true) ?: type.toString()
                    } else {
                        type.toString()
                    }
                    when (variance.ordinal) {
                        0 -> typeText
                        1 -> "in $typeText"
                        2 -> "out $typeText"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            10 -> {
                val payloads = input as List<*>
                val holder = capturedValue as ModelItemHolder
                // The bound item never has the type these branches expect, so each of them throws.
                if (Utils.hasPayload("PAYLOAD_PROGRESS", payloads)) {
                    holder.item
                    throw ClassCastException()
                }
                if (Utils.hasPayload("PAYLOAD_TITLE", payloads)) {
                    holder.item
                    throw ClassCastException()
                }
                if (payloads.isEmpty()) {
                    holder.item
                    throw ClassCastException()
                }
                // Reached only when payloads is non-empty and carries neither the progress key nor
                // the title key.
                return Unit
            }
            11 -> {
                val holder = input as ModelItemHolder
                val binding = ItemDownloadsWorkerInfoBinding.bind(holder.itemView)
                // The binding, the holder and the captured selection callback go into
                // ItemBindLambda case 9, which the holder then binds.
                holder.bind(ItemBindLambda(binding, holder, capturedValue as ItemSelectCallback, 9))
                return Unit
            }
            12 -> {
                val result = input as Throwable?
                (capturedValue as PendingContinuation).resumeWith(Result.success(Unit))
                return Unit
            }
            13 -> {
                val method = input as Method
                val classInfo = capturedValue as JavaClassInfo
                // Synthetic methods give false. For an enum class, values() with no parameters and
                // valueOf(String) give false, while valueOf(Int) or a one-argument values still
                // give true. All methods of non-enum classes give true.
                return if (method.isSynthetic) {
                    false
                } else if (classInfo.klass.isEnum) {
                    when (method.name) {
                        "values" -> method.parameterTypes.isEmpty()
                        "valueOf" -> Arrays.equals(method.parameterTypes, arrayOf(String::class.java))
                        else -> false
                    }.not()
                } else {
                    true
                }
            }
            15 -> {
                val name = input as String
                // Returns true when the lookup by this key yields at least one entry.
                return (capturedValue as Checkers).repository().database().dao().findByKey(name).isEmpty().not()
            }
            18 -> {
                val descriptor = input as CompositeLogId
                val capturedDescriptor = capturedValue as DataTag
                // Matches when the log id's data tag equals the captured tag's id.
                return descriptor.dataTag == capturedDescriptor.id
            }
            19 -> {
                val key = input as Map<*, *>
                val state = capturedValue as HandlerHolder
                (state.handler as Handler).removeCallbacksAndMessages(key)
                return Unit
            }
            20 -> {
                // The argument is ignored; the answer depends only on the captured descriptor's
                // name.
                val name = FragmentNavigator.nameOf(capturedValue as DescriptorImpl)
                return SpecialClassNames.names.containsKey(name)
            }
            21 -> {
                val fqName = input as PackageFqName
                val info = capturedValue as d1_2
                // Keeps the entries for this name or its direct parent and picks the most specific one.
                val filteredEntries = (info.c as Map<*, *>)
                    .filterKeys { fqName == it || (if (fqName.isRoot()) null else fqName.parent()) == it }
                    .takeIf { it.isNotEmpty() }
                    ?.entries
                // Returns null when the map is empty or no key matches. A root name only matches a
                // root key. When two keys tie on tail length, minByOrNull keeps the first in map
                // iteration order.
                return filteredEntries?.minByOrNull { (key, _) -> Utils.tail(key as PackageFqName, fqName).asString().length }?.value
            }
            22 -> {
                val result = input as Throwable?
                (capturedValue as PendingRequest).pendingCall = null
                return Unit
            }
            23 -> {
                val appSetIdInfo = input as AppSetIdInfo?
                val state = capturedValue as AppSetIdStore
                // A null info leaves the previously stored id and scope unchanged. Otherwise both
                // are replaced together.
                if (appSetIdInfo != null) {
                    state.appSetIdRef.value.set(appSetIdInfo.id)
                    state.appSetIdScopeRef.value.set(appSetIdInfo.scope)
                }
                return Unit
            }
            24 -> {
                val bitmap = input as Bitmap
                val drawable = capturedValue as ImagePlaceholderDrawable
                // The drawable's state is fully updated before invalidateSelf, so the redraw it
                // triggers sees the new bitmap and the loaded flag.
                drawable.bitmap = bitmap
                drawable.pendingSource = null
                drawable.isLoaded = true
                drawable.invalidateSelf()
                return Unit
            }
            25 -> {
                val needClip = input as Boolean
                val view = capturedValue as ViewGroup
                (view as ClippingView).setNeedClipping(needClip)
                // Turning clipping off also stops a ViewGroup parent from clipping its children.
                // Turning it on leaves the parent as it was.
                if (!needClip) {
                    val parent = view.parent
                    if (parent is ViewGroup) {
                        parent.setClipChildren(false)
                    }
                }
                return Unit
            }
            26 -> {
                val orientation = input as Orientation
                return (capturedValue as LinearContainerView).setOrientation(
                    when (orientation) {
                        // HORIZONTAL maps to 0 and every other orientation maps to 1. The setter's
                        // return value is passed back to the caller.
                        Orientation.HORIZONTAL -> 0
                        else -> 1
                    }
                )
            }
            27 -> {
                val orientation = input as Orientation
                return (capturedValue as WrapContainerView).setWrapDirection(
                    when (orientation) {
                        // Uses the same mapping as the linear container: HORIZONTAL gives 0 and
                        // anything else gives 1.
                        Orientation.HORIZONTAL -> 0
                        else -> 1
                    }
                )
            }
            28 -> {
                val value = (input as Number).toLong()
                // Clamps the value to the Int range.
                val intValue = if ((value shr 31) == 0L || (value shr 31) == -1L) {
                    // A value fits in Int exactly when shifting it right by 31 leaves 0 or -1. For
                    // example, -5 passes through, while 3000000000 shifts to 1 and becomes
                    // Int.MAX_VALUE.
                    value.toInt()
                } else {
                    if (value > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                }
                return (capturedValue as GridContainerView).setColumnCount(intValue)
            }
            else -> {
                // Every caseIndex not matched above ends up here, including 0, 1, 14, 16, 17, any
                // index above 28 and negative ones.
                val newState = input as Boolean
                val view = capturedValue as InputView
                view.apply {
                    // The keyboard is hidden before a focused view is disabled. Enabling never
                    // touches the keyboard.
                    if (!newState && isFocused) {
                        ThemeResolver.hideKeyboard(this)
                    }
                    enabled = newState
                }
                return Unit
            }
        }
    }

    /**
     * Builds the clipping case 25 with the group as its capture.
     */
    constructor(apiClient: ApiClient, group: ViewGroup) : this(group, 25)

    /**
     * The given index becomes caseIndex, so the target must have the type that case casts to.
     */
    constructor(target: BindingTarget, apiClient: ApiClient, index: Int) : this(target, index)

    /**
     * Builds payload case 10 with the holder as its capture.
     */
    constructor(
        binding: ItemDownloadsMediaDownloadBinding,
        holder: ModelItemHolder,
        firstHandler: ActionHandler,
        secondHandler: ActionHandler,
        thirdHandler: ActionHandler
    ) : this(holder, 10)
}
