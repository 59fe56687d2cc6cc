package errors

/** The one error a post's download records. */
enum class UnknownErrorType {
    UNKNOWN_ERROR,
}
