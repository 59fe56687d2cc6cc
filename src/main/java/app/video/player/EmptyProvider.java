/*
 * Stateless VideoProvider shared through the single INSTANCE and adding no members of its own.
 */
package app.video.player;

public final class EmptyProvider implements VideoProvider {
    public static final EmptyProvider INSTANCE = new EmptyProvider();
}
