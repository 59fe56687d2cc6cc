/*
 * Variants 0 and 1 run a one-shot highlights fetch and chain it by flatMap into a
 * SessionFetchContinuation or a SecondaryFetchContinuation. Variant 2 loads a captioned page
 * through the resolver and writes a scraped username and caption into state.args. Each constructor
 * fills only the fields its branch asserts non-null.
 */
package app.highlights

import app.caption.ReelUrlResolver
import app.feed.CaptionedPageLoadTask
import app.request.RequestState
import app.result.FetchResult
import app.result.FetchedPage
import app.util2.InsetsUtils
import com.bytedance.sdk.component.adexpress.constants.mfAi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import semaphore.Validator

/**
 * Variants 0 and 1 fetch highlights and continue with a follow-up fetch;
 * variant 2 loads a captioned page and scrapes the username and caption
 * into the request's arguments.
 */
class UsernameScrapeContinuation private constructor(
    private val variant: Int,
    private val repository: HighlightRepository?,
    private val url: String,
    private val timestamp: Long?,
    private val extra: String?,
    private val resolver: ReelUrlResolver?
) {

    constructor(
        repository: HighlightRepository,
        url: String,
        timestamp: Long?,
        extra: String,
        variant: Int
    ) : this(variant, repository, url, timestamp, extra, null)

    /**
     * Always selects variant 2, leaving repository, timestamp and extra null.
     */
    constructor(resolver: ReelUrlResolver, url: String) : this(2, null, url, null, null, resolver)

    suspend fun invoke(state: RequestState, result: FetchResult): Any? {
        when (variant) {
            0 -> {
                val fetched = repository!!.fetchGramHighlightsOnce(state, url, timestamp)
                val next = SessionFetchContinuation(repository, state, url, extra as String)
                return fetched.flatMap(next::invoke)
            }
            1 -> {
                val fetched = repository!!.fetchGramHighlightsOnce(state, url, timestamp)
                val next = SecondaryFetchContinuation(repository, state, url, extra as String)
                return fetched.flatMap(next::invoke)
            }
            else -> {
                val client = resolver!!.analytics
                // The incoming result goes through Validator.isValid, and the returned value
                // becomes the load task's payload.
                val payload = Validator.isValid(result)
                val dispatcher = client.dispatcher as CoroutineDispatcher
                val loaded: FetchResult = withContext(dispatcher, CaptionedPageLoadTask(client, payload, url, null))
                val doc = resolver.transformResult(loaded)
                // Scraping runs only for a FetchedPage with HTML; either way the transformed doc
                // is returned.
                if (doc is FetchedPage && doc.html != null) {
                    // The outer runCatching swallows a parse failure and leaves both args
                    // untouched. Each inner one stores null when its element is missing.
                    runCatching {
                        val document = InsetsUtils.parseHtml(doc.html)
                        state.args["ARG_USERNAME"] = runCatching {
                            val element = document!!.selectFirst("span.UsernameText")
                            // Stores the first child of the username span as markup text; an empty
                            // span throws, so null is stored.
                            element!!.children()[0].toString()
                        }.getOrNull()
                        state.args[mfAi.kijCyUq] = runCatching {
                            val html = document!!.selectFirst("div.Caption")!!.toString()
                            // Each step falls back to its input when the marker is absent. For
                            // `<div class="Caption"><a class="CaptionUsername">x</a>
                            // Hi<div>t</div></div>` the steps leave " Hi" for Validator.sanitize
                            // before the trim.
                            val clipped = html.substringAfter("<a class=\"CaptionUsername\"", html)
                            val channelHead2 = clipped.substringAfter("</a>", clipped)
                            val before = channelHead2.substringBefore("<div", channelHead2)
                            val span = Validator.sanitize(before)
                            span.toString().trim()
                        }.getOrNull()
                    }
                }
                return doc
            }
        }
    }
}
