package mappers

import content.ContentType
import entities.MediaType

// A saved media's row always has its type.
fun MediaType?.toContentType(): ContentType = ContentType.valueOf(checkNotNull(this).name)
