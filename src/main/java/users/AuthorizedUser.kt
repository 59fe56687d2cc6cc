/*
 * Wraps a single username string; two instances are equal when their usernames match.
 */
package users

data class AuthorizedUser(val username:String)
