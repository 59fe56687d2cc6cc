package holders

/** A lazy value that is set rather than computed: a view's binding built ahead, as in the layout editor. */
class ViewHolderFactory<T> : Lazy<T> {
    private var holder: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() = holder as T
        set(value) {
            holder = value
        }

    override fun isInitialized() = holder !== UNSET

    private companion object {
        val UNSET = Any()
    }
}
