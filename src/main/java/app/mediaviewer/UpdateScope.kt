package app.mediaviewer

import kotlin.coroutines.Continuation

/** The menu's share step: the frame that shares the pages. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun UpdateScope(viewModel: DownloadViewModel, continuation: Continuation<Unit>?) =
    UpdatePagesContinuation(viewModel, continuation as Continuation<Any?>?)
