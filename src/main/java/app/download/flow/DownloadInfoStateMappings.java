package app.download.flow;

import app.download3.DownloadStatus;

// Ordinal-to-case table used by switches over the download info enum.
public abstract class DownloadInfoStateMappings {
    /**
     * Maps the first two DownloadStatus ordinals to cases 1 and 2. Other ordinals stay 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized from values(), so DownloadStatus needs at least two constants.
        int[] stateMapping = new int[DownloadStatus.values().length];
        try {
            DownloadStatus state = DownloadStatus.DOWNLOAD_INFO;
            stateMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadStatus state = DownloadStatus.DOWNLOAD_INFO;
            stateMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = stateMapping;
    }
}
