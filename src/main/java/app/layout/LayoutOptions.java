/*
 * Mutable holder of layout settings kept in public fields; position starts at -1 and count at 3,
 * and every other field starts at the Java default. The two getters fill in DisplayMode.NONE and
 * HORIZONTAL when the field is unset. They store that value, so later direct field reads see it
 * too.
 */
package app.layout;

import app.display.DisplayMode;

public final class LayoutOptions {
    public boolean animated;
    public int columns;
    public int count;
    public long delay;
    public long duration;
    public boolean enabled;
    public int gap;
    public int index;
    public int limit;
    public int maxHeight;
    public int maxWidth;
    public int minHeight;
    public int minWidth;
    public int offset;
    public DisplayMode mode;
    public Orientation orientation;
    public int padding;
    public int position;
    public float ratio;
    public boolean reverse;
    public int rows;
    public int size;
    public ToggleState toggle;
    public boolean wrap;

    public LayoutOptions() {
        this.position = -1;
        this.count = 3;
    }

    public final DisplayMode getMode() {
        if (this.mode == null) {
            this.mode = DisplayMode.NONE;
        }
        return this.mode;
    }

    public final Orientation getOrientation() {
        if (this.orientation == null) {
            this.orientation = Orientation.HORIZONTAL;
        }
        return this.orientation;
    }
}
