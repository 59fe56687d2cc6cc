package media

/** A video or audio file the player plays: online, or saved on the device. */
abstract class VideoSource
