/*
 * Profile record; followedByViewer may be null as well as true or false.
 */
package users

data class UserPageInfo(
    val id:String,
    val username:String,
    val fullUsername:String,
    val profilePicUrl:String,
    val isPrivate:Boolean,
    val followedByViewer: Boolean?)
