package app.mediaviewer;

import download.DownloadModeKey;

public abstract class DownloadModeMap {
    /**
     * Indexed by ordinal of DownloadModeKey. An entry left at zero means that constant has no
     * case.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[DownloadModeKey.values().length];
        $EnumSwitchMapping$0 = iArr;
        // Each entry is skipped if the enum constant is missing at runtime.
        try {
            DownloadModeKey mode = DownloadModeKey.DOWNLOAD;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DownloadModeKey mode = DownloadModeKey.DOWNLOAD;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
