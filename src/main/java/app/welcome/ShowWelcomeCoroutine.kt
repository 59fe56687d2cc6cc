/*
 * Suspending helper that only asks the view model to load pages.
 */
package app.welcome

suspend fun showWelcome(viewModel: WelcomeViewModel) {
    viewModel.loadPages()
}
