package androidx.appcompat.app

import android.content.Context
import java.io.File

/** The app's file helpers under this name. */
object a_2 {
    /** A file or folder of the app's own files directory. */
    @JvmStatic
    fun y(context: Context, name: String): File = File(context.filesDir, name)
}
