package callbacks

import gestures.TouchHandler

/** What a zoom does when it ends; kind 27 sets the handler back to idle. */
class TouchHandlerCallback(private val handler: TouchHandler, private val kind: Int) : () -> Unit {
    override fun invoke() {
        handler.mode = 0
        handler.active = false
        handler.scale = 1.0f
    }
}
