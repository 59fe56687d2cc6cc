/*
 * Shows a long toast with the viewer-permission-denied text, taken from the application instance's
 * context.
 */
package app.home

import android.widget.Toast
import com.vellator.instasave.R
import com.vellator.instasave.main.App as BaseJsonDecoder

val ToastAction: (Unit) -> Unit = {
    val message = BaseJsonDecoder.getAppInstance().applicationContext.getString(R.string.viewer_permission_denied)
    Toast.makeText(
        BaseJsonDecoder.getAppInstance().applicationContext,
        message,
        Toast.LENGTH_LONG
    ).show()
}
