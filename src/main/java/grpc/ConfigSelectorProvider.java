/*
 * Declares the attribute key for a config selector and an abstract select returning a StateCell.
 */
package grpc;

import app.util2.StateCell;

public abstract class ConfigSelectorProvider {
    public static final Key CONFIG_SELECTOR_KEY = new Key("internal:io.grpc.config-selector");

    public abstract StateCell select();
}
