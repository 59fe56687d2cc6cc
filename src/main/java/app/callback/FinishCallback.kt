package app.callback

// What a countdown runs when it ends.
fun interface FinishCallback {
    operator fun invoke()
}
