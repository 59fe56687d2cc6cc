package app.request

/**
 * As a data class, equals compares both lambdas and the nullable tag.
 */
public data class RequestOptions(
    val request: suspend (Any?, Any?) -> Any?,
    val condition: suspend (Any?, Any?) -> Any?,
    val tag: String?
)
