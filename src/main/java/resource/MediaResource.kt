package resource

import java.io.Serializable

/** A file of a media item: where it is online (ResourceEntry) or saved on the device (LocalMediaLink). */
abstract class MediaResource : Serializable
