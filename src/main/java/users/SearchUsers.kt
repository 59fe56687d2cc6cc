/*
 * Wraps a list of SearchUser entries; equality compares the lists element by element.
 */
package users

data class SearchUsers(val users: List<SearchUser>)
