/*
 * Builds once, at class load, a lookup array indexed by MediaType position. Code that switches on
 * a MediaType can read it to pick a branch number.
 */
package app.mapping;

import app.media.MediaType;

public abstract class MediaTypeMapper {
    // Switch table from MediaType ordinals to branch numbers.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the enum, so any slot not assigned below stays 0; writing slot 6 needs at least
        // seven constants.
        int[] mapping = new int[MediaType.values().length];
        // Each assignment has its own try, so a NoSuchFieldError from reading the constant skips
        // only that slot.
        try {
            MediaType type = MediaType.PHOTO;
            // Slot 6 gets branch 1, and slots 0 through 5 get branches 2 through 7 below.
            mapping[6] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            MediaType type = MediaType.PHOTO;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            MediaType type = MediaType.PHOTO;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            MediaType type = MediaType.PHOTO;
            mapping[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            MediaType type = MediaType.PHOTO;
            mapping[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            MediaType type = MediaType.PHOTO;
            mapping[4] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            MediaType type = MediaType.PHOTO;
            mapping[5] = 7;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
