package app.download.flow;

import app.download3.DownloadInfoState;

// Ordinal-to-case table used by switches over the download info enum.
public abstract class DownloadInfoStateMappings {
    /**
     * Maps the first two DownloadInfoState ordinals to cases 1 and 2. Other ordinals stay 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized from values(), so DownloadInfoState needs at least two constants.
        int[] stateMapping = new int[DownloadInfoState.values().length];
        try {
            DownloadInfoState state = DownloadInfoState.DOWNLOAD_INFO;
            stateMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadInfoState state = DownloadInfoState.DOWNLOAD_INFO;
            stateMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = stateMapping;
    }
}
