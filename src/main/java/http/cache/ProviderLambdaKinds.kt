package http.cache

import app.mediaviewer.MediaViewerActionHandler
import com.vellator.instasave.databinding.ItemMediaViewerAudioBinding
import com.vellator.instasave.databinding.ItemMediaViewerVideoBinding
import kotlin.jvm.internal.Lambda
import mediaitems.SelectedMedia

/**
 * Deferred provider shared by several call sites; [kind] selects what [invoke] computes from the
 * captured [owner], [first] and [second] values. The kinds in the build; the others wait in
 * ProviderLambda.kt.
 */
class ProviderLambda(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            7 -> {
                (owner as ItemMediaViewerAudioBinding).playerView.pause()
                (first as MediaViewerActionHandler).invoke(second as SelectedMedia)
                Unit
            }
            8 -> {
                (owner as ItemMediaViewerVideoBinding).playerView.pause()
                (first as MediaViewerActionHandler).invoke(second as SelectedMedia)
                Unit
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
