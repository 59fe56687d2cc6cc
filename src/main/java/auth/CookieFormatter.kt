package auth

/**
 * A cookie piece with no '=' is kept whole, including any leading space.
 */
object CookieFormatter {
    // Joins the values of one auth parameter group with commas
    val joinParams: (List<String>) -> CharSequence = { it.joinToString(",") }

    // Keeps only the cookie name, dropping its value
    val formatCookie: (String) -> CharSequence = { it.substringBefore("=", it) }
}
