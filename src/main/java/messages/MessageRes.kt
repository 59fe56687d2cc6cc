package messages

import com.vellator.instasave.R
import errors.DownloadError
import errors.ErrorType

/** The message of a request's error. */
fun ErrorType.messageRes(): Int = com.bumptech.glide.c_2.D0(this)

/** The message of a media file that was not saved. */
fun DownloadError.messageRes(): Int = when (this) {
    DownloadError.NO_DISC_SPACE_ERROR -> R.string.media_error_no_space
    DownloadError.DOWNLOAD_LOCATION_NOT_FOUND_ERROR -> R.string.media_error_location
    DownloadError.NOT_ACCESS_ERROR -> R.string.media_error_access
    else -> R.string.media_error_not_saved
}
