/*
 * Builds three ordinal-to-case tables once, when the class loads, for switches over EntryUpdate,
 * MediaType and ContentType. Each table has one slot per enum constant, and a slot that is not
 * filled keeps 0, which matches no case and so takes the default branch.
 */
package app.download2;

import app.download3.EntryUpdate;

import content.ContentType;

import media.MediaType;

// Ordinal lookup tables used by the downloader's switch statements.
public abstract class DownloadStateMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] entryUpdates = new int[EntryUpdate.values().length];
        try {
            EntryUpdate entryUpdate = EntryUpdate.DOWNLOAD;
            // Ordinals 0 and 1 map to cases 1 and 2; a NoSuchFieldError leaves that slot at 0.
            entryUpdates[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntryUpdate entryUpdate = EntryUpdate.DOWNLOAD;
            entryUpdates[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = entryUpdates;
        int[] mediaTypes = new int[MediaType.values().length];
        try {
            MediaType mediaType = MediaType.PHOTO;
            // Only ordinal 4 gets a case (1); ordinal 2, for example, reads 0 and falls to the
            // default.
            mediaTypes[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = mediaTypes;
        int[] contentTypes = new int[ContentType.values().length];
        try {
            ContentType contentType = ContentType.PHOTO;
            // Content ordinals 0 to 2 map to cases 1 to 3.
            contentTypes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentType contentType = ContentType.PHOTO;
            contentTypes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentType contentType = ContentType.PHOTO;
            contentTypes[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = contentTypes;
    }
}
