/*
 * Adapts several unrelated targets to FlowCollector, with kind deciding how target and value are
 * cast and handled. Kind 0 stores each value in a SessionDataStore's current-session reference.
 * Kind 5 sends into a channel and drops values once that channel is closed. Kind 6 or higher
 * expects Unit values.
 */
package app.sessions

import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector whose handling of each emitted value is chosen by [kind].
 */
class CollectorAdapter(
    private val target: Any,
    private val kind: Int
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    /**
     * Fixes kind 4, so every emitted value is passed to the channel's e.
     */
    constructor(channel: mi.t_2) : this(channel, kind = 4)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as SessionDataStore).currentSessionData.set(value as UpdateScope)
            1 -> (target as mi.p_2).f.e(value)
            2 -> {
                val handler = target as X.S_2
                // The emitted value is ignored; X.S_2.c runs only while handler.g.k() is not an
                // X.c0_2.
                if (handler.g.k() !is X.c0_2) {
                    X.S_2.c(handler, true)
                }
            }
            3 -> forwardEmit(value as Fg.x_2)
            4 -> (target as mi.t_2).e(value)
            5 -> sendValue(value as app.flow.T_2)
            else -> (target as mi.d_2).b(value as Unit)
        }
    }

    /**
     * Emits to holder.d first and then passes the same value to holder.c.p.
     */
    suspend fun forwardEmit(x: Fg.x_2) {
        val holder = target as kf.i
        (holder.d as ni.j0_2).emit(x)
        (holder.c as Bi.y_2).p(x)
    }

    /**
     * A ClosedSendChannelException is swallowed, so emitting after the channel closes does not
     * fail the collection.
     */
    suspend fun sendValue(t: app.flow.T_2) {
        try {
            (target as z1.e1).b.e(t)
        } catch (e: ClosedSendChannelException) {
            // a closed channel drops the value
        }
    }
}
