package app.list

/** Hands a list's new rows to its item adapter, which may be given through a Lazy. */
interface AdapterListUpdater {
    fun submitItems(adapter: Any?, items: List<*>, callback: Any?)
}
