package video

import media.VideoSource

/** A file online, by its address. */
class UriVideoSource(val uri: String) : VideoSource()

/** A saved file: its content uri, and its path when it was saved outside MediaStore. */
class SavedVideoSource(val uri: String, val localUri: String?) : VideoSource()
