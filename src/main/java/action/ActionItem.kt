package action

/** The entries of the profile screen's toolbar menu. */
enum class ActionItem {
    FROM_NETWORK,
    DOWNLOAD_IGNORED,
    EDIT_ALBUMS,
    DOWNLOAD_TYPE,
    SEE_TIP,
    SELECT_ALL,
    SHARE,
}
