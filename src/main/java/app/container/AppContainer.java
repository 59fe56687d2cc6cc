/*
 * Holds one DatabaseModule, created once when the container is constructed.
 */
package app.container;

public final class AppContainer {
    public final DatabaseModule core;

    public AppContainer() {
        this.core = new DatabaseModule();
    }
}
