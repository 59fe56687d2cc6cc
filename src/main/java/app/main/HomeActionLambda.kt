/*
 * Dispatches two-argument callbacks for several screens and libraries through one class. The
 * caseIndex fixed at construction picks which branch of invoke runs, and each branch casts target
 * to the type it expects. Most branches push a visibility flag and an optional payload into a
 * fragment's views or adapters, or launch a block in a view model's scope, and return Unit. Other
 * branches return a value: a Boolean for type compatibility, an Int fold step for a flow
 * collector's context check, or an assembled Impression. A caseIndex outside 0 to 10 takes the
 * last branch, and a target or argument of the wrong type throws ClassCastException at its cast.
 */
package app.main

import ads.Impression
import ads.ImpressionClick
import ads.ImpressionDependency
import ads.ImpressionFactory
import ads.ImpressionLifecycle
import ads.ImpressionView
import adsflow.ImpressionDismiss
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.vellator.instasave.R
import content.Banner
import content.DownloadType
import debug.ErrorsModel
import app.downloads.DownloadsFragment
import downloads.StartDownloadBlock
import errors.ErrorCollector
import errors.ErrorLineFormatter
import expression.ValueType
import item.DownloadItem
import java.util.regex.PatternSyntaxException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch
import mainmodel.SaleBanner
import media.MediaFragment
import media.MediaViewModel
import media.ToggleSelectionBlock
import app.media2.ProfilePageFragment
import pagination.AccessHint
import pagination.HintRules
import pagination.HintState
import pagination.LoadDirection
import profile.ProfileClickListener
import app.download.ProfileFragment
import promo.PromoItem
import app.search.SearchFragment
import validation.TypeValidator

/**
 * Extends Lambda with arity 2 and implements the two-argument function type, so an instance can be
 * passed wherever a (Any?, Any?) -> Any? callback is expected; a given instance always runs the
 * same branch.
 */
class HomeActionLambda(val target: Any?, val caseIndex: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val isVisible = p1 as Boolean
                val state = p2 as SaleBanner?

                val target = target as MainFragment
                val binding = target.binding

                // The sale block is shown only when the flag is true and a SaleBanner is present;
                // a true flag with a null state still takes the hide path.
                if (isVisible && state != null) {
                    binding.clSale.isVisible = true
                    // The discount percent is formatted into the remove_ads_countdown string, and
                    // the countdown is started with state.endTime.
                    binding.tvSaleDiscount.text = target.getString(R.string.remove_ads_countdown, state.discountPercent)
                    binding.saleCountdown.start(state.endTime)
                } else {
                    // stop() runs on every hide path, including a true flag with null state,
                    // before the container is hidden.
                    binding.saleCountdown.stop()
                    binding.clSale.isVisible = false
                }
                return Unit
            }
            1 -> {
                val isVisible = p1 as Boolean
                val banner = p2 as Banner?

                val target = target as ProfileFragment
                val binding = target.binding

                // This uses the same show rule as the sale banner, and a new ProfileClickListener
                // bound to this fragment is created on each show.
                if (isVisible && banner != null) {
                    binding.bannerView.show(banner, ProfileClickListener(target, 6))
                } else {
                    binding.bannerView.hide()
                }
                return Unit
            }
            2 -> {
                val type = p1 as ValueType
                val declaredType = p2 as ValueType

                // Equal types always match; otherwise only INTEGER given where NUMBER is declared
                // passes. For example, (INTEGER, NUMBER) gives true while (NUMBER, INTEGER) gives
                // false.
                return if (type != declaredType) {
                    target as TypeValidator
                    when (type) {
                        ValueType.INTEGER -> when (declaredType) {
                            ValueType.NUMBER -> true
                            else -> false
                        }
                        else -> false
                    }
                } else true
            }
            3 -> {
                val isVisible = p1 as Boolean
                val item = p2 as PromoItem?

                val target = target as ProfilePageFragment

                // A one-element list shows the promo, and hiding submits an empty list, so the
                // previous item is replaced rather than left in the adapter.
                if (isVisible && item != null) {
                    target.promoAdapter.value.submit(listOf(item))
                } else {
                    target.promoAdapter.value.submit(emptyList())
                }
                return Unit
            }
            4 -> {
                val enabled = p1 as Boolean
                // position may arrive as any Number and is truncated by toInt, so 3.9 becomes 3.
                val position = (p2 as Number).toInt()

                val target = target as MediaFragment
                val viewModel = target.viewModel as MediaViewModel
                // The selection change runs as a coroutine in viewModelScope, so invoke returns
                // before it finishes.
                viewModel.viewModelScope.launch(block = ToggleSelectionBlock(viewModel, position, enabled))
                return Unit
            }
            5 -> {
                val isVisible = p1 as Boolean
                val item = p2 as PromoItem?

                val target = target as SearchFragment

                // This applies the same show-or-clear rule as the profile page promo to the search
                // screen's adapter.
                if (isVisible && item != null) {
                    target.promoAdapter.value.submit(listOf(item))
                } else {
                    target.promoAdapter.value.submit(emptyList())
                }
                return Unit
            }
            6 -> {
                val item = p1 as DownloadItem
                val type = p2 as DownloadType

                val viewModel = (target as DownloadsFragment).viewModel
                // The download of item with the chosen type starts asynchronously in the view
                // model's scope, and nothing is awaited here.
                viewModel.viewModelScope.launch(block = StartDownloadBlock(type, viewModel, item))
                return Unit
            }
            7 -> {
                // Acts as a fold step over the emitting coroutine's context: count is the number
                // of matched elements so far, and Int.MIN_VALUE marks a mismatch.
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element

                val key = element.key
                // Looks up the element with the same key in the context captured when collection
                // started.
                val expectedElement = (target as SafeCollector<*>).collectContext[key]
                // Job needs its own check because the emitting job may be a descendant of the
                // collecting job rather than the same instance.
                if (key === Job) {
                    val collectJob = expectedElement as Job?
                    // Walk up the emitting job's parents, skipping scope coroutines
                    var emissionParent: Job? = null
                    var job = element as Job?
                    while (job != null) {
                        // The walk stops at the collector's own job or at the first ancestor that
                        // is not a ScopeCoroutine, so emissions from inside nested scope
                        // coroutines still match.
                        if (job === collectJob || job !is ScopeCoroutine<*>) {
                            emissionParent = job
                            break
                        }
                        job = job.parent
                    }
                    // An emission is rejected when its nearest non-scope ancestor is not the
                    // collecting job. This includes the case where collectJob is null and a real
                    // job is found.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collect job adds nothing, so the count rises only when the collector
                    // had a Job.
                    return if (collectJob != null) count + 1 else count
                }
                // Any other element must be the identical instance. For example, count 2 with the
                // same dispatcher gives 3, while a different dispatcher gives Int.MIN_VALUE.
                return if (element !== expectedElement) Int.MIN_VALUE else count + 1
            }
            8 -> {
                val dependency = p1 as ImpressionDependency
                val container = p2 as ViewGroup

                target as ImpressionFactory
                // The lifecycle, click and dismiss parts share adUnit, all four parts share
                // impressionCallback, and eventTracker goes to both lifecycle and click.
                val lifecycle = ImpressionLifecycle(
                    dependency.adUnit,
                    dependency.appRequest,
                    dependency.viewProtocol,
                    dependency.intermediaryScheduler,
                    dependency.impressionRecorder,
                    dependency.measurementSession,
                    dependency.viewCallback,
                    dependency.eventTracker,
                    dependency.impressionCallback
                )
                val click = ImpressionClick(
                    dependency.adUnit,
                    dependency.location,
                    dependency.adType,
                    dependency.impressionCallback,
                    dependency.clickCallback,
                    dependency.adViewController,
                    dependency.adActions,
                    dependency.eventTracker,
                    dependency.urlOpener
                )
                // ImpressionDismiss is configured through properties after construction and uses
                // dismissScheduler rather than intermediaryScheduler.
                val dismiss = ImpressionDismiss()
                dismiss.adUnit = dependency.adUnit
                dismiss.adType = dependency.adType
                dismiss.scheduler = dependency.dismissScheduler
                dismiss.callback = dependency.impressionCallback
                // The caller's container is passed only to the view part.
                val view = ImpressionView(
                    dependency.adViewController,
                    dependency.layoutFactory,
                    dependency.adActions,
                    container,
                    dependency.impressionCallback,
                    dependency.clickCallback,
                    dependency.viewCallback
                )
                // The dependency itself is kept in the Impression next to its four parts.
                return Impression(dependency, lifecycle, click, dismiss, view)
            }
            9 -> {
                val error = p1 as Exception
                val other = p2 as Function0<*>
                // A bad regex is logged to the ErrorCollector as an IllegalArgumentException
                // naming the pattern; any other exception is not logged here, and the fallback
                // other runs instead.
                if (error is PatternSyntaxException) {
                    val wrapped = IllegalArgumentException("Invalid regex pattern '${error.pattern}'.")
                    (target as ErrorCollector).logError(wrapped)
                } else {
                    other()
                }
                return Unit
            }
            10 -> {
                val allErrors = p1 as List<*>
                val allWarnings = p2 as List<*>

                val target = target as ErrorsModel
                // Both lists are cleared before refilling, so each call replaces the previous
                // contents instead of appending to them.
                target.errors.clear()
                target.errors.addAll(Fg.m_2.u0(allErrors) as Collection<Any?>)
                target.warnings.clear()
                target.warnings.addAll(Fg.m_2.u0(allWarnings) as Collection<Any?>)

                val state = target.state
                // Counts are read after refilling, so they are the sizes of the stored lists
                // rather than of the raw inputs.
                val errorCount = target.errors.size
                // The details text is a header line followed by one line per entry, each formatted
                // by ErrorLineFormatter.ERRORS; warnings use the WARNINGS formatter the same way.
                val errorDetails = "Last 25 errors:\n" +
                    (Fg.m_2.B0(target.errors, 25) as Iterable<*>).joinToString("\n", transform = ErrorLineFormatter.ERRORS)
                // A single copy of the current state carries both counts and both texts, so the
                // state is updated once per call.
                target.updateState(
                    state.copy(
                        errorCount = errorCount,
                        warningCount = target.warnings.size,
                        errorDetails = errorDetails,
                        warningDetails = "Last 25 warnings:\n" +
                            (Fg.m_2.B0(target.warnings, 25) as Iterable<*>).joinToString("\n", transform = ErrorLineFormatter.WARNINGS)
                    )
                )
                return Unit
            }
            else -> {
                val prependHint = p1 as HintState
                val appendHint = p2 as HintState
                // Here target is the new access hint, and the two arguments hold the current hint
                // for each load direction.
                val target = target as AccessHint

                // Each direction is checked on its own, so one hint can replace the prepend hint,
                // the append hint, both or neither; the stored hint is set before updates.update
                // receives it.
                if (HintRules.shouldReplace(target, prependHint.hint, LoadDirection.PREPEND)) {
                    prependHint.hint = target
                    prependHint.updates.update(target)
                }
                if (HintRules.shouldReplace(target, appendHint.hint, LoadDirection.APPEND)) {
                    appendHint.hint = target
                    appendHint.updates.update(target)
                }
                return Unit
            }
        }
    }
}
