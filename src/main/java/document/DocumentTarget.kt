package document

import android.content.Context
import android.net.Uri

/** A document in a folder the user picked (storage access framework). */
class DocumentTarget(val context: Context, val uri: Uri)
