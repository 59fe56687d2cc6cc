package download

/**
 * What the user did with a post-error message: open the errors, or let them go as viewed
 * (HomeViewModel.handleErrors reads the ordinal).
 */
enum class UpdateResult {
    SHOW,
    DISMISS,
}
