/*
 * Checks a TagItem against NetworkMonitorState. When LinkFinder finds a link that
 * scraperContext.api.checkLink accepts, it passes the item's tag to source.action with this
 * handler as continuation. create stores the incoming item in value, so each invoke runs on a
 * fresh handler. actionStarted is set before the action call, so if invokeSuspend runs again on
 * the same handler it returns Unit without checking the link again.
 */
package app.tagaction

import app.feed.ScraperContext
import app.network2.NetworkMonitorState
import coroutines.SuspendLambda
import linkfinding.LinkFinder
import medialinks.LocalMediaLink
import tagitems.TagItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TagActionHandler(
    private val source: NetworkMonitorState,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<TagItem, Continuation<Unit>, Any?> {
    /**
     * The TagItem passed to create; invokeSuspend casts it back to TagItem.
     */
    private var value: Any? = null
    private var actionStarted = false

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val handler = TagActionHandler(source, continuation as Continuation<Any?>)
        handler.value = value
        return handler
    }

    override fun invoke(p1: TagItem, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as TagActionHandler).invokeSuspend(Unit)
    }

    @Suppress("ACCIDENTAL_OVERRIDE") // the JVM method of the stdlib member, see coroutines.SuspendLambda
    override fun invokeSuspend(result: Any?): Any? {
        android.support.v4.media.session.b_2.a0(result)
        if (actionStarted) return Unit
        val item = value as TagItem

        val context: ScraperContext = source.scraperContext
        val link: LocalMediaLink? = LinkFinder.findLink(item)
        // When no link is found, the item is not valid and checkLink is never called.
        val valid = if (link != null) context.api.checkLink(link) else false

        if (valid) {
            // Only valid items reach the action; a suspension is passed on, otherwise Unit is returned.
            actionStarted = true
            val outcome = source.action.invoke(item.tag, this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }

        return Unit
    }
}
