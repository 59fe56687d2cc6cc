package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.collectSuspend(
    transform: suspend (T, T) -> T
): Flow<T> = flow {
    // Holds the sentinel until the first value arrives, then the last emitted value
    var latest: Any? = VersionComparer.NO_VALUE

    this@collectSuspend.collect { value ->
        @Suppress("UNCHECKED_CAST")
        latest = if (latest === VersionComparer.NO_VALUE) value else transform(latest as T, value)
        @Suppress("UNCHECKED_CAST")
        emit(latest as T)
    }
}
