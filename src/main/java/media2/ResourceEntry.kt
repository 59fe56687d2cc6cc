/*
 * A MediaResource given by a url, with an optional ImageSize parent.
 */
package media2

import resource.MediaResource

class ResourceEntry(
    val url: String,
    val parent: ImageSize?
) : MediaResource()
