package app.request;

import Fg.u_2;

import java.util.LinkedHashMap;

public final class RequestState {
    /**
     * Iteration follows the order in which entries were put. The reference is final but the
     * contents can change.
     */
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public Object placeholder = u_2.b;

    /** The entries under the name the repositories cache their responses by. */
    public final LinkedHashMap getCache() {
        return entries;
    }
}
