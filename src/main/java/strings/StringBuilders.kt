package strings

/** Room's StringUtil.newStringBuilder, started with the query's head. */
object StringBuilders {
    fun startWith(head: String) = StringBuilder(head)
}
