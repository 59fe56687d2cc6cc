/*
 * Checking authorization here consists solely of showing the login page.
 */
package app.auth

suspend fun AuthorizationViewModel.checkAuthorizationCoroutine(): Unit {
    showLoginPage()
}
