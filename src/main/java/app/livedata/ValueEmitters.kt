package app.livedata

/** An event of any payload, for the view models that declare theirs untyped. */
fun ValueEmitter(): ValueEmitter<Any?> = ValueEmitter<Any?>()
