package s7

import model.ItemHolderData

/** Row mappers under the short name the profile page takes. */
object d_2 {
    /** A row is its own model; anything else has no row. */
    @JvmField
    val g: (Any?) -> ItemHolderData? = { it as? ItemHolderData }
}
