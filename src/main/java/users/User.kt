/*
 * Pairs an id and a name, both non-null strings, with value equality and copy.
 */
package users

data class User (val id:String,val name:String)
