/*
 * A suspending fetch step that, by case index, builds one of fifteen fetch jobs from the
 * repository and the query and returns what that job yields. The incoming request and previous
 * result are never read. Jobs on a tagged source or client run in that value's third component as
 * context. Jobs on settings run on Dispatchers.IO or on the settings' own dispatcher. Case 4 alone
 * switches no context: it resolves the query as a login and reshapes a found user page into a
 * one-entry user search result.
 */
package app.auth2

import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.a
import app.feed.ApiCallRunner as ApiFetchJob
import app.feed.CachedDataLoader
import app.feed.ContentFetchJob
import app.feed.ContentLookupJob
import app.feed.ExecuteFetchContinuation
import app.feed.RefreshSourceContinuation
import app.feed.RefreshSourceContinuation2
import app.feed.ResolveSourceTask
import app.feed.SearchFetchScope
import app.feed.SearchJob
import app.feed.StoriesFetchJob
import app.feed.UrlLookupRunner
import app.feed.UserInfoLoader
import app.feed.UserInfoRunner
import app.request.RequestState as RequestContext
import users.SearchUser
import users.SearchUsers
import users.UserPageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SourceFetchFunction(private val repository: RequestManager, private val query: String, private val caseIndex: Int) : suspend (RequestContext, ApiResult) -> Any? {

    // The chains build it with an unused continuation slot.
    constructor(repository: RequestManager, query: String, continuation: Any?, caseIndex: Int) : this(repository, query, caseIndex)

    override suspend fun invoke(request: RequestContext, previous: ApiResult): Any? {
        return when (caseIndex) {
            // The lookup is built by a suspend lambda, so the job is created inside the main
            // source's context, not before the switch.
            0 -> {
                with(repository) {
                    val tagged = mainSource
                    val urlLookupRunner = suspend { UrlLookupRunner(tagged, query) }
                    withContext(tagged.third) { urlLookupRunner() }
                }
            }
            // Same pattern as case 0, but on the unauthenticated source.
            1 -> {
                with(repository) {
                    val tagged = unauthSource
                    withContext(tagged.third) { StoriesFetchJob(tagged, query) }
                }
            }
            // Cases 2 and 3 run on Dispatchers.IO rather than on the settings' dispatcher.
            2 -> {
                with(repository) {
                    val apiClient = settings
                    withContext(Dispatchers.IO) { ApiFetchJob(apiClient, query) }
                }
            }
            3 -> {
                with(repository) {
                    val apiClient = settings
                    withContext(Dispatchers.IO) { SearchJob(apiClient, query) }
                }
            }
            // Runs in the caller's context. An ErrorResult from resolveLogin is passed through
            // unchanged.
            4 -> {
                with(repository) {
                    // Wraps the resolved user page as a single search result
                    when(val result = resolveLogin(query)) {
                        is SuccessResult -> {
                            // A success is assumed to carry a UserPageInfo; only its id, username,
                            // full username and picture URL are kept.
                            val res = result.a as UserPageInfo
                            val users = io.sentry.config.a_2.o(
                                SearchUser(
                                    res.id,
                                    res.username,
                                    res.fullUsername,
                                    res.profilePicUrl
                                )
                            )
                            // The one-user list becomes the payload of a new success result, so
                            // callers get a user search shape even for an exact login lookup.
                            SuccessResult(SearchUsers(users), null)
                        }
                        is ErrorResult -> result
                    }
                }
            }
            // Uses mainClient rather than mainSource; the task is created outside the switch and
            // invoked inside it.
            5 -> {
                with(repository) {
                    val tagged = mainClient
                    val highlightSignatureRunner = ResolveSourceTask(tagged, query)
                    withContext(tagged.third) { highlightSignatureRunner() }
                }
            }
            // Cases 6, 7 and 13 switch to the settings' own dispatcher instead of IO.
            6 -> {
                with(repository) {
                    val apiClient = settings
                    withContext(apiClient.dispatcher) { UserInfoRunner(apiClient, query) }
                }
            }
            // Unlike case 6, the loader is invoked inside the context, and its output is returned.
            7 -> {
                with(repository) {
                    val apiClient = settings
                    withContext(apiClient.dispatcher) { CachedDataLoader(apiClient, query)() }
                }
            }
            // Cases 8 and 11 use the main source, and 9 and 12 the unauthenticated one, each in
            // its own source's third-component context.
            8 -> {
                with(repository) {
                    val tagged = mainSource
                    val continuation = RefreshSourceContinuation(tagged, query)
                    withContext(tagged.third) { continuation() }
                }
            }
            9 -> {
                with(repository) {
                    val tagged = unauthSource
                    val lookupJob = suspend { ContentLookupJob(tagged, query) }
                    withContext(tagged.third) { lookupJob() }
                }
            }
            // Same IO dispatcher as cases 2 and 3, with the loader invoked inside the switch.
            10 -> {
              with (repository) {
                  withContext(Dispatchers.IO) { UserInfoLoader(settings, query)() }
              }
            }
            11 -> {
                with(repository) {
                    val tagged = mainSource
                    val refreshContinuation = RefreshSourceContinuation2(tagged, query)
                    withContext(tagged.third) { refreshContinuation() }
                }
            }
            // The fetch job is built lazily inside the context, as in cases 0 and 9.
            12 -> {
                with(repository) {
                    val tagged = unauthSource
                    val fetchJob = suspend { ContentFetchJob(tagged, query) }
                    withContext(tagged.third) { fetchJob() }
                }
            }
            13 -> {
                with(repository) {
                    val apiClient = settings
                    withContext(apiClient.dispatcher) { ExecuteFetchContinuation(apiClient, query)() }
                }
            }
            else -> {
                with(repository) {
                    val tagged = fullClient
                    val fetchScope = SearchFetchScope(tagged, query)
                    withContext(tagged.third) { fetchScope.run() }
                }
            }

        }
    }

}
