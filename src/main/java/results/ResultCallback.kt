package results

import androidx.activity.result.ActivityResultCallback

/** The name the settings screen uses for androidx's ActivityResultCallback. */
interface ResultCallback<O> : ActivityResultCallback<O>
