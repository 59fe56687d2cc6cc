package app.media.status

/** Whether the media with this id is saved on the device (the page's filter answers it). */
data class MediaStatus(val location: String, val checked: Boolean)
