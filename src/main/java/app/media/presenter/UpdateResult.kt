package app.media.presenter

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** LoadMediaJob's block: the media chosen on the presenter's pages, read off the main thread. */
class UpdateResult(private val vm: MediaPresenter, private val continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? = vm.chosenMedia()
}
