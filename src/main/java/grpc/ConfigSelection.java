/*
 * Abstract type whose subclasses supply a ServiceConfig from getConfig.
 */
package grpc;

public abstract class ConfigSelection {

    public abstract ServiceConfig getConfig();
}
