/*
 * Something that can be shown on demand through one call.
 */
package app.ui;

public interface Displayable {
    void show();
}
