package o3

import app.adapterutils.combine
import o7.c_2

/** The list adapter over item adapters (FastAdapter's `with`), under the short name the pagers call. */
object a_2 {
    @JvmStatic
    fun m(adapters: Array<c_2>) = combine(*adapters)
}
