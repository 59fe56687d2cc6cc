package app.mediaviewer;

import app.download.model.DownloadType;

public abstract class DownloadModeMap {
    /**
     * Indexed by ordinal of DownloadType. An entry left at zero means that constant has no
     * case.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[DownloadType.values().length];
        $EnumSwitchMapping$0 = iArr;
        // Each entry is skipped if the enum constant is missing at runtime.
        try {
            DownloadType mode = DownloadType.DOWNLOAD;
            iArr[mode.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DownloadType mode = DownloadType.DELETE;
            iArr[mode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
