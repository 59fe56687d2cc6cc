package grpc;

import com.bumptech.glide.e_2;

import java.util.List;

/**
 * A logical connection to a group of addresses.
 */
public abstract class Subchannel {
    /**
     * Returns the single address group this Subchannel is bound to.
     */
    public final AddressGroup getAddressGroup() {
        List addresses = getAddressGroups();
        e_2.u(addresses.size() == 1, "%s does not have exactly one group", addresses);
        return (AddressGroup) addresses.get(0);
    }

    /**
     * Returns the address groups this Subchannel is bound to.
     */
    public abstract List getAddressGroups();

    public abstract Attributes getAttributes();

    public abstract ConstraintListener getChannelLogger();

    public abstract Object getInternalObject();

    public abstract void requestConnection();

    public abstract void start();

    public abstract void setStateListener(StateListener listener);

    public abstract void updateAddresses(List addrs);
}
