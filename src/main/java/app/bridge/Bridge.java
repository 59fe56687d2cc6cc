/*
 * Interface for transforming text, matching text against a type, and registering listeners.
 */
package app.bridge;

import app.listeners.BridgeListener;

public interface Bridge {
    String transform(String text);

    boolean matches(String text, String type);

    void register(BridgeListener listener);
}
