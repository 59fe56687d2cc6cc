package media2

import resource.MediaResource

/**
 * Pairs a uri with an optional label, which may be null.
 */
class LocalMediaLink(
    val uri: String,
    val label: String?
) : MediaResource() {
    // A file saved outside MediaStore keeps its path here.
    val path: String? get() = label
}
