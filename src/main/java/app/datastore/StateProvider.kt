/*
 * Picks a value by switchId: 0 casts the owner's current state to ClosableResource and returns its
 * coordinator, and any other id asks the owner's stateProvider.
 */
package app.datastore

class StateProvider(
    private val owner: ResourceCloser,
    private val switchId: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (switchId) {
            0 -> {
                val value = owner.state.value as ClosableResource
                when (value.kind) {
                    0 -> value.coordinator
                    else -> value.coordinator
                }
            }
            else -> owner.stateProvider.get()
        }
    }
}
