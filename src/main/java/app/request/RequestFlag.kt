package app.request

/**
 * Flags a request carries to its response creator, which reads them when it classifies an error.
 */
enum class RequestFlag {
    CHECK_SESSION_VALIDITY,
    MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE,
}
