package mvp

/** A screen as its presenter sees it. */
interface FragmentView {
    /** Closes the screen through its host. */
    fun finishHost()
}
