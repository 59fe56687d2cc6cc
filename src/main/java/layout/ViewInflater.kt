package layout

import app.util.Ext

/** The layout-direction check under the name the page transformer calls. */
object ViewInflater {
    @JvmStatic
    fun isRtl() = Ext.isRtl()
}
