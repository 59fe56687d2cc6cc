/*
 * Immutable value holding one download's identifiers, optional error and status flags, with
 * generated equality and copy members.
 */
package download

import errors.ErrorType

data class DownloadInfo2 constructor(
    val id: Long,
    val downloadId: String,
    val error: ErrorType?,
    val isDownloading: Boolean,
    val isErrorShowed: Boolean,
    val isErrorViewed: Boolean,
    val isNeedAskOrChooseMedia: Boolean,
    val isAlreadyDownloadMedia: Boolean
) {
    /**
     * Replaces the generated toString, labelling the text DownloadInfo and listing all eight
     * properties in declaration order.
     */
    override fun toString(): String =
        "DownloadInfo(id=$id, downloadId=$downloadId, error=$error, isDownloading=$isDownloading, " +
            "isErrorShowed=$isErrorShowed, isErrorViewed=$isErrorViewed, " +
            "isNeedAskOrChooseMedia=$isNeedAskOrChooseMedia, isAlreadyDownloadMedia=$isAlreadyDownloadMedia)"
}
