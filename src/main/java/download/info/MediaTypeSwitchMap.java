/*
 * Fills a static int table once at class load, sized to AlreadyDownloadTitle.values().
 */
package download.info;

// Lookup table that maps MediaType constants to switch case numbers.
public abstract class MediaTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[AlreadyDownloadTitle.values().length];
        // A NoSuchFieldError while reading the constant leaves the slot at 0 instead of failing
        // class loading; slots 0 and 1 get cases 1 and 2.
        try {
            AlreadyDownloadTitle mediaType = AlreadyDownloadTitle.ALREADY_DOWNLOAD_ANY_MEDIA;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AlreadyDownloadTitle mediaType = AlreadyDownloadTitle.ALREADY_DOWNLOAD_ANY_MEDIA;
            iArr[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
