/*
 * Implements many unrelated one-argument callbacks in a single function class: the integer kind
 * chosen at construction picks a branch in invoke, and target and argument carry whatever that
 * branch captured. Each branch casts value, target and argument to the types it expects, so a
 * handler must be built with the object types its kind requires. Most branches act on the app's
 * view models, fragments, adapters, coroutine jobs or futures. Others fill JSON builders with ad,
 * consent and session data. Kind 24 nests kind 23 handlers. Only kinds 14 and 15 return a
 * meaningful value; every other path returns Unit.
 */
package app.home

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.widget.p1_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.action.ActionItem
import app.cache.JournalCache
import app.net.CallbackLambda
import app.channel.ClosedMarker
import app.channel.EventChannel
import app.bindingitem.ModelItemHolder
import app.ui.dialog.BaseDialog
import app.dialog.ClickListenerAction
import app.dialog.ConfirmDialog
import app.diff.DiffCallback
import app.diffutil.ListDiffCallback
import app.div.DivElement
import app.download.view.DownloadFragment
import app.futures.FutureCompleter
import app.handlers.ElementHandlers
import app.download.dao.ImageBinding
import app.list.AdapterListUpdater
import app.main.MainFragment
import app.main.ProductFlowCollector
import app.main.ProfileOpenedTracker
import app.main.SelectionCallback
import app.media.presenter.MediaPresenter
import app.media.SelectionParams
import app.media.item.ItemBindingAction
import app.media.state.LoadState
import app.util2.MiscHelper
import app.observer.VariableObserver
import app.post.PostItem
import premium.PremiumFragment
import premium.PremiumObserveCoroutine
import app.media2.ListLoadLauncher
import app.media2.ProfilePageFragment
import http.cache.ProviderLambda
import app.reflect.components.ComponentsRegistry
import deserialization.DispatchLambda
import app.reflect.descriptor.DeserializedClass
import app.reflect.descriptor.LazyAnnotations
import app.reflect.factory.EnumEntryDescriptorFactory
import app.reflect.name.MetadataName
import app.reflect.proto.EnumEntryProto
import app.reflect.source.SourceElement
import app.reflect.storage.LazyValue
import app.state.AnimationState
import app.theme.ThemeResolver
import app.transfer.TransferHelper
import app.variable.ArrayStoredVariable
import app.variable.StoredVariable
import app.mediaviewer.MediaViewerFragment
import app.mediaviewer.MediaViewerPairHandler
import app.download.model.ItemsState
import app.adapter.ItemAdapter
import app.welcome.WelcomeCallback
import app.welcome.WelcomeThemeDelegate
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxNetworkResponseInfo
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ext.JsonArrayBuilder
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.databinding.ItemMediaSelectionBinding
import com.vellator.instasave.databinding.ItemWelcomeTermsBinding
import com.vellator.instasave.databinding.ItemWelcomeThemeBinding
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared one-argument callback; [kind] selects the behaviour, [target] and [argument] hold its captured values.
 */
@Suppress("UNCHECKED_CAST")
class ActionHandler(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : (Any?) -> Any? {

    /**
     * Fixes kind 18, passing variables as target and onMissing as argument, the order in which the
     * kind 18 branch casts them.
     */
    constructor(variables: p1_2, onMissing: (StoredVariable) -> Unit) : this(18, variables, onMissing)

    // The flag is not used.
    constructor(argument: Any?, target: Any?, flag: Boolean, kind: Int) : this(kind, target, argument)

    /**
     * Fixes kind 14; transform is applied to an array variable's value, and errors are reported
     * against divView's view.
     */
    constructor(divView: DivElement, transform: (JSONArray) -> JSONArray) : this(14, divView, transform)

    /**
     * A mismatched combination of kind and captured types fails with ClassCastException only when
     * invoke runs, not at construction.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Permission result for an activity download: true sends the DownloadInfo to
            // downloadEvent, and false passes permissionDeniedEvent to e_2.g instead.
            0 -> {
                val granted = value as Boolean
                val viewModel = (target as MainActivity).viewModel
                val info = argument as DownloadInfo
                if (granted) {
                    viewModel.downloadEvent.send(info)
                } else {
                    com.bumptech.glide.e_2.g(viewModel.permissionDeniedEvent)
                }
                return Unit
            }
            // Creates the confirm dialog only while ref.element is null, so repeated calls show it
            // at most once per ref. The dialog is stored in ref before show(), and the
            // CallbackAction is built on that same ref.
            1 -> {
                val ref = argument as Ref.ObjectRef<Any?>
                if (ref.element == null) {
                    val callback = CallbackAction(ref, 0)
                    val activity = target as MainActivity
                    val downloadDialog: BaseDialog = ConfirmDialog(activity, 2131951946, callback, 4)
                    ref.element = downloadDialog
                    downloadDialog.show()
                }
                return Unit
            }
            2 -> {
                // Completes the future with the outcome of the finished coroutine.
                val error = value as Throwable?
                val completer = target as FutureCompleter
                // Three outcomes are handled. A CancellationException cancels the future, any
                // other throwable fails it, and a null error means success. In every case
                // attemptedSetting is set first, but tag, future and cancellationFuture are
                // cleared only when the delegate accepted the outcome.
                if (error != null) {
                    if (error is CancellationException) {
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(error)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    // getCompleted throws if the Deferred has not completed; here it is read only
                    // on the null-error path.
                    val result = (argument as Deferred<*>).getCompleted()
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.set(result)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
                return Unit
            }
            // Keeps at most one premium observer job in ref. Any earlier job is cancelled first,
            // and a new one is launched in the fragment's lifecycleScope only when enabled is
            // true. For false, the cancelled job stays in ref.
            3 -> {
                val enabled = value as Boolean
                val ref = target as Ref.ObjectRef<Any?>
                val job = ref.element as Job?
                job?.cancel(null as CancellationException?)
                if (enabled) {
                    val fragment = argument as PremiumFragment
                    ref.element = fragment.lifecycleScope.launch(
                        block = PremiumObserveCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            // Same permission pattern as kind 0, but the payload is a URL string sent to
            // downloadUrlEvent.
            4 -> {
                val granted = value as Boolean
                val viewModel = (target as MainFragment).viewModel
                val url = argument as String
                if (granted) {
                    viewModel.downloadUrlEvent.send(url)
                } else {
                    com.bumptech.glide.e_2.g(viewModel.permissionDeniedEvent)
                }
                return Unit
            }
            // When granted, ProfileOpenedTracker runs in viewModelScope, so its lifetime is tied
            // to the view model rather than the fragment.
            5 -> {
                val granted = value as Boolean
                val viewModel = (target as MainFragment).viewModel
                val post = argument as PostItem
                if (granted) {
                    viewModel.viewModelScope.launch(
                        block = ProfileOpenedTracker(viewModel, post, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    com.bumptech.glide.e_2.g(viewModel.permissionDeniedEvent)
                }
                return Unit
            }
            // Unconditional restart: each call cancels the previous ProductFlowCollector job held
            // in ref before launching a new one, so repeated calls don't stack collectors.
            6 -> {
                val ref = target as Ref.ObjectRef<Any?>
                val job = ref.element as Job?
                job?.cancel(null as CancellationException?)
                val fragment = argument as MainFragment
                ref.element = fragment.lifecycleScope.launch(
                    block = ProductFlowCollector(fragment, null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            // The callback's own value is ignored; only the captured context and file are used.
            7 -> {
                val file = argument as File
                TransferHelper.processFile(target as Context, file)
                return Unit
            }
            // detach runs while holding the cache's monitor, so it is serialised with any other
            // code synchronised on the same JournalCache.
            8 -> {
                val cache = target as JournalCache
                val editor = argument as AnimationState
                synchronized(cache) {
                    editor.detach()
                }
                return Unit
            }
            // The same items list is submitted to the profile adapter and then handed to
            // ListLoadLauncher in the view model's scope.
            9 -> {
                val items = value as List<*>
                val fragment = argument as ProfilePageFragment
                val adapter = fragment.adapter
                val callback = DiffCallback(11)
                (target as AdapterListUpdater).submitItems(adapter, items, callback)
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(
                    block = ListLoadLauncher(viewModel, items, null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            // Items are mapped through the adapter before submission. The pager moves without
            // animation only when position is above -1, so -1 leaves the current page as it is.
            10 -> {
                val state = value as LoadState
                val presenter = argument as MediaPresenter
                val adapter = presenter.adapter
                val items = presenter.adapter.mapItems(state.items)
                (target as AdapterListUpdater).submitItems(adapter, items, io.sentry.hints.i(12))
                val position = state.position
                if (position > -1) {
                    presenter.binding.viewPager.setCurrentItem(position, false)
                }
                return Unit
            }
            // Binds a recycled view holder: the selection binding is created from itemView, and a
            // recycle callback is registered with that same binding.
            11 -> {
                val holder = value as ModelItemHolder
                val binding = ItemMediaSelectionBinding.bind(holder.itemView)
                val callback = target as SelectionCallback
                val params = argument as SelectionParams
                holder.bind(ItemBindingAction(binding, holder, callback, params, 0))
                holder.onViewRecycled(CallbackAction(binding, 22))
                return Unit
            }
            // Like kind 0, but a granted download also passes closeEvent to e_2.g, after the
            // download event has been sent.
            12 -> {
                val granted = value as Boolean
                val viewModel = (target as DownloadFragment).viewModel
                val info = argument as DownloadInfo
                if (granted) {
                    viewModel.downloadEvent.send(info)
                    com.bumptech.glide.e_2.g(viewModel.closeEvent)
                } else {
                    com.bumptech.glide.e_2.g(viewModel.permissionDeniedEvent)
                }
                return Unit
            }
            // Inserts argument at index target, which must lie in 0..size or add throws
            // IndexOutOfBoundsException; e.g. target 0 on [a, b] gives [argument, a, b].
            13 -> {
                val list = value as MutableList<Any?>
                list.add(target as Int, argument)
                return Unit
            }
            // Problems are reported through ThemeResolver rather than thrown, and the variable is
            // returned on every path. A non-array variable, or an array variable whose value is
            // not a JSONArray, is left unchanged.
            14 -> {
                val variable = value as StoredVariable
                val divView = target as DivElement
                if (variable !is ArrayStoredVariable) {
                    ThemeResolver.reportError(divView.view, IllegalArgumentException("Action requires array variable"))
                } else {
                    val array = variable.value as? JSONArray
                    if (array == null) {
                        ThemeResolver.reportError(divView.view, IllegalArgumentException("Invalid variable value"))
                    } else {
                        val newValue = (argument as (JSONArray) -> JSONArray).invoke(array)
                        variable.updateValue(newValue)
                    }
                }
                return variable
            }
            // Looks up the enum entry proto by name. A name missing from entriesByName returns
            // null. Otherwise a descriptor is built with the owner's storage manager, and its
            // annotations are supplied through LazyAnnotations wrapping CallbackLambda(7, owner,
            // proto).
            15 -> {
                val name = value as MetadataName
                val binding = target as ImageBinding
                val proto = (binding.entriesByName as LinkedHashMap<*, *>)[name] as EnumEntryProto?
                var descriptor: Any? = null
                if (proto != null) {
                    val owner = argument as DeserializedClass
                    descriptor = EnumEntryDescriptorFactory.create(
                        (owner.context.components as ComponentsRegistry).storageManager,
                        owner,
                        name,
                        binding.memberNames as LazyValue,
                        LazyAnnotations(
                            (owner.context.components as ComponentsRegistry).storageManager,
                            CallbackLambda(7, owner, proto)
                        ),
                        SourceElement.NO_SOURCE
                    )
                }
                return descriptor
            }
            // Order matters: the DispatchLambda gets the error first, then the channel is closed
            // with it, and only then are leftover elements drained.
            16 -> {
                val error = value as Throwable?
                (target as DispatchLambda).invoke(error)
                val helper = argument as MiscHelper
                (helper.channel as EventChannel).close(error, false)
                // Hands every element still queued to the undelivered-element handler.
                var handled: Unit?
                do {
                    // The loop stops at the first poll that yields null or a ClosedMarker.
                    var element = (helper.channel as EventChannel).poll()
                    // A ClosedMarker is treated like an empty poll, so it ends the loop and is
                    // never passed to the undelivered handler.
                    if (element is ClosedMarker) {
                        element = null
                    }
                    if (element != null) {
                        ElementHandlers.onUndelivered.invoke(element, error)
                        handled = Unit
                    } else {
                        handled = null
                    }
                } while (handled != null)
                return Unit
            }
            // The observer fires only when the value differs (by equals) from the last one stored
            // in ref. E.g. with ref starting null, values 1, 1, 2 trigger onChanged twice, for 1
            // and then 2.
            17 -> {
                val variable = value as StoredVariable
                val newValue = variable.value
                val ref = target as Ref.ObjectRef<Any?>
                if (ref.element != newValue) {
                    ref.element = newValue
                    (argument as VariableObserver).onChanged(newValue)
                }
                return Unit
            }
            // onMissing runs when the map lookup by variable name gives null, which covers both an
            // absent key and a key mapped to null.
            18 -> {
                val variable = value as StoredVariable
                if (((target as p1_2).c as LinkedHashMap<*, *>)[variable.name] == null) {
                    (argument as (StoredVariable) -> Unit).invoke(variable)
                }
                return Unit
            }
            // Unlike kind 10, the position is checked at both ends. E.g. position 5 with three
            // items (lastIndex 2) is skipped, and an empty list gives lastIndex -1, so no position
            // moves the pager.
            19 -> {
                val state = value as ItemsState
                val fragment = argument as MediaViewerFragment
                val adapter = fragment.adapter
                val items = state.items
                val mapped = (adapter.value as ItemAdapter).mapModels(items)
                (target as AdapterListUpdater).submitItems(adapter, mapped, ListDiffCallback(29))
                val lastIndex = items.lastIndex
                val position = state.position
                if (position >= 0 && position <= lastIndex) {
                    fragment.binding.viewPager.setCurrentItem(position, false)
                }
                return Unit
            }
            // Each key in the set is passed to hasValue with its credential. When credentials is
            // null, every key is passed null.
            20 -> {
                val builder = value as JsonObjectBuilder
                for (key in target as Set<String>) {
                    val credentials = (argument as MaxNetworkResponseInfo).credentials
                    builder.hasValue(key, credentials?.get(key))
                }
                return Unit
            }
            // Writes the country code from target and then a fixed set of MaxAd fields, each under
            // its own constant key.
            21 -> {
                val builder = value as JsonObjectBuilder
                builder.hasValue("country_code", target as String?)
                val ad = argument as MaxAd
                builder.hasValue("placement", ad.placement)
                builder.hasValue("network_name", ad.networkName)
                builder.hasValue("network_placement", ad.networkPlacement)
                builder.hasValue("dsp_name", ad.dspName)
                builder.hasValue("ad_unit_id", ad.adUnitId)
                builder.hasValue("creative_identifier", ad.creativeId)
                builder.hasValue("ad_review_creative_identifier", ad.adReviewCreativeId)
                builder.hasValue("dsp_identifier", ad.dspId)
                return Unit
            }
            // Copies icon, main image and video from the loaded assets onto the mediaAssets
            // reached through target, then invokes the ProviderLambda after all three are copied.
            22 -> {
                val loadedAssets = value as MediaAssets
                val mediaAssets = (target as com.appodeal.ads.nativead.a_2).b.mediaAssets
                mediaAssets.icon = loadedAssets.icon
                mediaAssets.mainImage = loadedAssets.mainImage
                mediaAssets.video = loadedAssets.video
                (argument as ProviderLambda).invoke()
                return Unit
            }
            // Keeps only preferences whose keys start with the prefix, compared case-sensitively,
            // so prefix "a_" keeps "a_x" but not "A_x". Matches go into a LinkedHashMap first,
            // keeping the order in which the preferences map iterated them.
            23 -> {
                val builder = value as JsonObjectBuilder
                val all = (target as SharedPreferences).all
                val filtered = LinkedHashMap<String, Any?>()
                for (entry in all.entries) {
                    if (entry.key.startsWith(argument as String, false)) {
                        filtered[entry.key] = entry.value
                    }
                }
                for (entry in filtered.entries) {
                    builder.hasValue(entry.key, entry.value)
                }
                return Unit
            }
            24 -> {
                // One JSON object per preference section; empty sections are written as null.
                val builder = value as JsonObjectBuilder
                // Each element is cast to a Pair whose first value is the section name and whose
                // second is its key prefix.
                val sections = com.appodeal.ads.regulator.shared.c_2.a_5.value as Array<Pair<*, *>>
                for (section in sections) {
                    val name = section.first as String
                    val prefix = section.second as String
                    val preferences = argument as SharedPreferences
                    val json: JSONObject =
                        jsonObject(ActionHandler(23, preferences, prefix) as (JsonObjectBuilder) -> Unit)
                    builder.hasObject(name, if (json.length() <= 0) null else json)
                }
                return Unit
            }
            // One JSON object is built per session by H_2(session, 1). An empty session list
            // writes nothing, rather than an empty array.
            25 -> {
                val builder = value as JsonArrayBuilder
                val sessions = target as List<com.appodeal.ads.utils.session.d_2>
                val jsonSessions = ArrayList<JSONObject>(sessions.size)
                for (session in sessions) {
                    jsonSessions.add(
                        jsonObject(com.appodeal.ads.H_2(session, 1) as (JsonObjectBuilder) -> Unit)
                    )
                }
                val result = if (!jsonSessions.isEmpty()) jsonSessions else null
                if (result != null) {
                    builder.putValues(result)
                }
                return Unit
            }
            // Same prefix filter as kind 23, but the preferences come from target's b. When that
            // is null, the branch throws the same exception a lateinit read would.
            26 -> {
                val builder = value as JsonObjectBuilder
                val preferences = (target as com.appodeal.consent.cache.f_2).b
                    ?: throw UninitializedPropertyAccessException("lateinit property iabPreferences has not been initialized")
                val all = preferences.all
                val filtered = LinkedHashMap<String, Any?>()
                for (entry in all.entries) {
                    if (entry.key.startsWith(argument as String, false)) {
                        filtered[entry.key] = entry.value
                    }
                }
                for (entry in filtered.entries) {
                    builder.hasValue(entry.key, entry.value)
                }
                return Unit
            }
            // Forwards the action item together with the holder's current item to the pair
            // handler.
            27 -> {
                val item = value as ActionItem
                val model = (argument as ModelItemHolder).item
                (target as MediaViewerPairHandler).invoke(item, model)
                return Unit
            }
        }
        // Every listed kind returns from its own branch, so only kinds outside 0..27 reach this
        // line, and they do nothing.
        return Unit
    }
}
