/*
 * Runs one MenuAction against DownloadViewModel, mostly by emitting on one of its event streams or
 * handing an event to e_2.g. The post info in postInfoState supplies the username for OPEN_PROFILE
 * and the text for COPY_CAPTION. The model's url is the value that COPY_URL and REFRESH emit.
 * invoke makes a fresh instance through create before running the body, and every path returns
 * Unit.
 */
package app.mediaviewer

import concurrency.CoroutineHelper
import coroutines.SuspendLambda
import deserialization.DispatchLambda
import app.download.model.Caption
import app.download.model.MenuAction
import profile.ProfileRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

class MenuActionContinuation(
    private val menuAction: MenuAction,
    private val viewModel: DownloadViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return MenuActionContinuation(menuAction, viewModel, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as MenuActionContinuation).invokeSuspend(Unit)
    }

    @Suppress("ACCIDENTAL_OVERRIDE") // the JVM method of the stdlib member, see coroutines.SuspendLambda
    override fun invokeSuspend(result: Any?): Any? {
        android.support.v4.media.session.b_2.a0(result)

        when (menuAction) {
            MenuAction.OPEN_PROFILE -> {
                // The cast throws if postInfoState holds null or something other than a Caption,
                // so OPEN_PROFILE needs post info to be loaded.
                val info = viewModel.postInfoState.value as Caption
                viewModel.pendingEvent.emit(ProfileRequest(info.username))
            }
            MenuAction.VIEW_CAPTION -> {
                viewModel.showCaption()
            }
            MenuAction.COPY_CAPTION -> {
                // This reads through liveData and casts to a nullable Caption, so a null value
                // falls through to emptyEvent instead of throwing.
                val caption = viewModel.postInfoState.liveData.value as Caption?
                val captionText = caption?.text
                var copied = false
                // A null caption or a null or empty text skips the copy; for example, an empty
                // text leaves copied false and emptyEvent goes to e_2.g.
                if (caption != null && !captionText.isNullOrEmpty()) {
                    android.support.v4.media.session.b_2.D(
                        captionText,
                        DispatchLambda(viewModel, 16),
                        ResetStateAction(viewModel, 0)
                    )
                    copied = true
                }
                if (!copied) {
                    com.bumptech.glide.e_2.g(viewModel.emptyEvent)
                }
            }
            MenuAction.COPY_URL -> {
                // url is emitted on clipboardEvent before deleteEvent is handed to e_2.g.
                viewModel.clipboardEvent.emit(viewModel.url)
                com.bumptech.glide.e_2.g(viewModel.deleteEvent)
            }
            MenuAction.REFRESH -> {
                viewModel.refreshEvent.emit(viewModel.url)
            }
            MenuAction.VIEW_MEDIA -> {
                // UpdateScope runs on Dispatchers.IO with this object passed as the continuation.
                CoroutineHelper.withContext(
                    Dispatchers.IO,
                    UpdateScope(viewModel, null as Continuation<Unit>?),
                    this as Continuation<Unit>
                )
            }
            MenuAction.OPEN_IN_BROWSER -> {
                com.bumptech.glide.e_2.g(viewModel.resultEvent)
            }
            else -> {}
        }

        return Unit
    }
}
