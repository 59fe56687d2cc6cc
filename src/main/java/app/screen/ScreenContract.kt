package app.screen

/** A screen: it sets up its views, then observes its view model while its view lives. */
interface ScreenContract {
    fun setupViews()
    fun observeViewModel()
}
