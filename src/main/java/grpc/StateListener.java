package grpc;

/** A listener to a subchannel's state. */
public interface StateListener {

    /**
     * Handles a state change on a Subchannel.
     *
     * @param newState the new state.
     */
    void onStateChange(ProfileFragment newState);
}
