package app.session

import app.subscriber.Subscriber
import semaphore.Mutex

/**
 * Pairs a mutex with its optional subscriber.
 */
data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null
)
