package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** The app's saved media: each update is the whole list, the latest kept for new collectors. */
object AppEvents {
    val updates = MutableSharedFlow<List<*>>(replay = 1)
}
