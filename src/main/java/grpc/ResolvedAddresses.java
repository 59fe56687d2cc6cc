/*
 * Value object handed to a load balancer: an address list, attributes and an optional policy
 * config. The constructor snapshots the list, so the object does not change afterwards, and
 * equals, hashCode and toString all cover the same three fields.
 */
package grpc;

import animation.AnimationState;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Addresses and attributes handed to a load balancer.
 */
public final class ResolvedAddresses {

    public final List addresses;
    public final Attributes attributes;
    public final Object loadBalancingPolicyConfig;

    public ResolvedAddresses(
            List addresses,
            Attributes attributes,
            Object loadBalancingPolicyConfig) {
        e_2.o(addresses, "addresses");
        // Copying into a new ArrayList before wrapping means later changes to the caller's list
        // never show here, and the wrapper makes the field read-only, so add or remove throws
        // UnsupportedOperationException.
        this.addresses = Collections.unmodifiableList(
                new ArrayList<>(addresses)
        );
        e_2.o(attributes, "attributes");
        this.attributes = attributes;
        // The policy config is stored without any check and may be null; Arrays.hashCode accepts
        // null elements.
        this.loadBalancingPolicyConfig = loadBalancingPolicyConfig;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ResolvedAddresses)) {
            return false;
        }

        ResolvedAddresses that = (ResolvedAddresses) other;

        // Equal only when addresses, attributes and policy config all match, so the same addresses
        // in a different order give a different object.
        return d_2.s(this.addresses, that.addresses)
                && d_2.s(this.attributes, that.attributes)
                && d_2.s(this.loadBalancingPolicyConfig, that.loadBalancingPolicyConfig);
    }

    @Override
    public final int hashCode() {
        // The hash covers the same three fields that equals compares, so equal objects hash alike.
        return Arrays.hashCode(new Object[]{addresses, attributes, loadBalancingPolicyConfig});
    }

    @Override
    public final String toString() {
        AnimationState helper = c_2.O(this);
        helper.add(addresses, "addresses");
        helper.add(attributes, "attributes");
        helper.add(loadBalancingPolicyConfig, "loadBalancingPolicyConfig");
        return helper.toString();
    }
}
