package grpc;

/**
 * Looks up a {@link ConfigSelection} by policy name; ordered by {@link PriorityComparator}.
 */
public abstract class PolicyRegistry {

    public abstract int getPriority();

    public abstract boolean isAvailable();

    public abstract ConfigSelection resolvePolicy(String policyName);
}
