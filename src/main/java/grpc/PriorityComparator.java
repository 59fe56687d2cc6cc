package grpc;

import java.util.Comparator;

/** Compares by PolicyRegistry priority. Lowest priority first. */
public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((PolicyRegistry) obj).getPriority() - ((PolicyRegistry) obj2).getPriority();
    }
}
