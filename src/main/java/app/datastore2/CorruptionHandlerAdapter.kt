package app.datastore2

import androidx.datastore.core.CorruptionException
import app.completion.CompletionScope
import app.datastore.CorruptionHandler

class CorruptionHandlerAdapter private constructor(val handler: Any) : CorruptionHandler {
    constructor(handler: () -> Unit) : this(handler as Any) {

    }

    override fun handleCorruption(ex: CorruptionException): Any? {
        @Suppress("UNCHECKED_CAST")
        return (handler as (CorruptionException) -> Any?)(ex)
    }

    constructor(handler: (CorruptionException) -> Any?) : this(handler as Any) {

    }

    fun completeAndInvoke(scope: CompletionScope) {
        scope.complete(true)
        @Suppress("UNCHECKED_CAST")
        (handler as () -> Unit)()
    }
}
