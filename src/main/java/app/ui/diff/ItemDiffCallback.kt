package app.ui.diff

/** One list's diff: the rows it showed last. */
class ItemDiffCallback {
    var last: List<*>? = null
}
