/*
 * Four non-null strings describe one user search result, compared by value.
 */
package users

data class SearchUser(
    val id:String,
    val username:String,
    val fullUsername:String,
    val profilePicUrl:String)
