package app.request;

import java.util.LinkedHashMap;

import kotlin.collections.EmptyList;

public final class RequestState {
    /**
     * Iteration follows the order in which entries were put. The reference is final but the
     * contents can change.
     */
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public Object placeholder = EmptyList.INSTANCE;

    /** The entries under the name the repositories cache their responses by. */
    public final LinkedHashMap getCache() {
        return entries;
    }
}
