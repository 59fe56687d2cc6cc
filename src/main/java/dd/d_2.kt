package dd

import app.insets.InsetsMode

/** The insets modes under the short names the screens pass to Yg.H_2.K. */
object d_2 {
    @JvmField
    val j = InsetsMode.pager
}
