/*
 * Resumes a suspended coroutine with a WebView script result, turning empty text or the literal
 * "null" into null, then cancels the paired timeout job.
 */
package app.media

import android.webkit.ValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class EvaluateCallback(
    private val continuation: CancellableContinuation<String?>,
    private val jobRef: Ref.ObjectRef<Job?>
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // Ignores callbacks that arrive after the timeout has already failed the continuation.
        if (continuation.isActive) {
            continuation.resume(
                value?.takeIf { it.isNotEmpty() && it != "null" })
            jobRef.element?.cancel()
        }
    }
}
