package media

import kotlinx.coroutines.flow.MutableSharedFlow

/** Tells the screens the ids of the media whose saved state changed. */
object MediaMapper {
    val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
}
