package eightbitlab.com.blurview

import android.content.Context

/** Stand-in for the blur library's blur algorithm (see BlurView): it blurs nothing. */
class RenderScriptBlur(val context: Context)
