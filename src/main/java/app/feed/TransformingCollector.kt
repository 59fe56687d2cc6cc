/*
 * Adapts one flow collector into another by converting each value according to a fixed mode number
 * and emitting the result to downstream. Modes cover wrapping a flow source into a retrying
 * FlowState, mapping download and post entity lists into other models, unwrapping DataStore
 * states, combining a FlowState with version mappers, and dropping nulls. Each cast assumes its
 * mode only receives the matching type; a mismatched value throws ClassCastException.
 */
package app.feed

import app.bidding.BiddingParams
import app.datastore.DataEmpty
import app.datastore.DataFailure
import app.datastore.DataState
import app.datastore.DataSuccess
import app.datastore.FlowLambda
import app.datastore.ResourceFailure
import app.download.entity.DownloadInfo2
import app.download.item.DownloadInfo
import app.download.model.FullPost
import app.flow.FlowFetcher
import app.flow.FlowSource
import app.flow.FlowState
import app.flow.VersionComparer
import app.main.StateMapperCoroutine
import app.stream.LoadingFlow
import app.stream.RetryFlow
import app.util2.FullPostMapper
import com.appodeal.ads.services.ua.a_2
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted value into another value and forwards it downstream; params selects the mapping.
class TransformingCollector(
    val downstream: FlowCollector<Any?>,
    val params: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Any params value outside 0..7 falls to the else branch, which treats the value as a
        // Pair.
        when (params) {

            7 -> {

                val source = value as FlowSource<Any>

                val dispatcher = source.loadingPlan.dispatcher
                val flowFetcher = FlowFetcher(source, null)
                val loadingFlow = LoadingFlow(flowFetcher, dispatcher)

                // The loading flow is wrapped in RetryFlow with a FlowLambda bound to the same
                // source. The resulting FlowState carries the source state's error mapper and
                // output filter, plus a BiddingParams data mapper.
                val retryFlow = RetryFlow(loadingFlow, FlowLambda(1, source, null))
                val state = source.state
                val errorMapper = state.errorMapper
                val dataMapper = BiddingParams(source, 16)
                val s = state.loadingOutputFilter
                val flowState = FlowState(retryFlow, errorMapper, s, dataMapper)

                downstream.emit(flowState)
            }

            6 -> {

                val list = value as List<DownloadInfo2>

                // Each DownloadInfo2 is copied field by field into a DownloadInfo; an empty list
                // emits an empty list.
                val iterable = list.map { DownloadInfo(it.id, it.downloadId, it.error, it.isDownloading, it.isErrorShowed, it.isErrorViewed, it.isNeedAskOrChooseMedia, it.isAlreadyDownloadMedia) }

                return downstream.emit(iterable)
            }

            5 -> {

                // Null values are dropped, so downstream never receives null in mode 5.
                if (value != null) {
                    downstream.emit(value)
                }
            }

            4 -> {

                val list = value as List<a_2>

                val iterable = list.map { it.a }
                downstream.emit(iterable)
            }

            3 -> {

                val state = value as DataState<Any>

                // Only DataSuccess yields a value. DataFailure rethrows its stored error, and the
                // other two states throw IllegalStateException, so the collector fails instead of
                // emitting.
                val data = when (state) {
                    is DataFailure -> throw state.error
                    is DataSuccess -> state.value
                    is ResourceFailure, is DataEmpty -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }

                downstream.emit(data)
            }

            2 -> {

                val flowState = value as FlowState<Any>

                val callback = downstream
                val mapper = StateMapperCoroutine(2, null)
                // Modes 1 and 2 differ only in the mapper combined with the FlowState:
                // StateMapperCoroutine here, VersionCheckLambda in mode 1.
                val combined = VersionComparer.combine(flowState, mapper)

                callback.emit(combined)
            }

            1 -> {

                val flowState = value as FlowState<Any>

                val callback = downstream
                val mapper = VersionCheckLambda(2, null)
                val combined = VersionComparer.combine(flowState, mapper)

                callback.emit(combined)
            }

            0 -> {

                val posts = value as List<FullPost>

                val iterable = posts.map { FullPostMapper.map(it) }
                downstream.emit(iterable)
            }

            else -> {
                val pair = value as Pair<Any?, Any?>

                // Only the pair's c value is forwarded, and only when it is not null.
                val data = pair.c

                if (data != null) {
                    downstream.emit(data)
                }
            }
        }
    }
}
