package factory

import android.view.View
import android.view.ViewGroup
import app.download.view.DownloadFragment
import com.google.android.material.snackbar.Snackbar
import export.ExportRequest
import snackbar.SnackbarWrapper

/** The activity's prompt helpers. */
object ShareIntentFactory {

    /** A snackbar over the view that shows the content in place of its own text and button. */
    fun makeSnackbar(content: View, view: View, duration: Int): SnackbarWrapper {
        val bar = Snackbar.make(view, "", duration)
        (bar.view as ViewGroup).apply {
            removeAllViews()
            addView(content)
        }
        return SnackbarWrapper(bar)
    }

    /** The media choice of the request's download. */
    fun createFragment(request: ExportRequest) = DownloadFragment.newInstance(request)
}
