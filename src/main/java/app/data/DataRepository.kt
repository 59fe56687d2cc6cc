package app.data

import app.media.MediaRepository

/** Tells the media viewer which media of the service are saved already. */
class DataRepository(val media: MediaRepository) {

    fun isSaved(instagramId: String): Boolean = media.findMediaByFileName(instagramId).isNotEmpty()
}
