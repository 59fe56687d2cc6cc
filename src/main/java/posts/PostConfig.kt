package posts

import java.io.Serializable

/** A post's saved files to share, and the index of the one shown when sharing began. */
open class PostConfig(val index: Int, val username: String, val media: List<*>) : Serializable
