/*
 * Abstract source of LoadBalancer instances, described by a policy name, priority, availability
 * and a config parser.
 */
package grpc;

import animation.AnimationState;

import com.bumptech.glide.c_2;

import java.util.Map;

/**
 * Provides {@link LoadBalancer} instances.
 */
public abstract class LoadBalancerProvider {
    public abstract boolean isAvailable();

    public abstract int getPriority();

    public abstract LoadBalancer newLoadBalancer(SelectionSpan helper);

    public abstract String getPolicyName();

    public abstract ParsedConfig parseLoadBalancingPolicyConfig(Map rawLoadBalancingPolicyConfig);

    /**
     * Equality is identity only, so two distinct providers are never equal, even with the same
     * policy name and priority.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        // The text is built from getPolicyName, getPriority and isAvailable, each called again on
        // every toString.
        AnimationState helper = c_2.O(this);
        helper.add(getPolicyName(), "policy");
        helper.addValue("priority", String.valueOf(getPriority()));
        helper.addBoolean("available", isAvailable());
        return helper.toString();
    }
}
