/*
 * Immutable holder for one int position, fixed in the constructor.
 */
package app.ui.sizing;

public final class ItemPosition {
    public final int position;

    public ItemPosition(int i) {
        this.position = i;
    }
}
