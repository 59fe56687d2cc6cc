package app.datastore

/** A stored value read on demand (the kind-1 step of HighlightStepInvoker). */
interface DataStoreReader {
    suspend fun read(): Any?
}
