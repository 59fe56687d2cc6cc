/*
 * A login is either present or absent, with no third state.
 */
package auth

enum class LoginState { LOGGED_IN, LOGGED_OUT }
