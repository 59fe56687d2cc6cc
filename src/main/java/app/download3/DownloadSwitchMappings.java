/*
 * Filled once when the class loads. Each array is sized to its enum's values().length, and any
 * ordinal not set below keeps the value 0.
 */
package app.download3;

// Ordinal lookup tables used by switches over DownloadStatus and DownloadAction.
public abstract class DownloadSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[DownloadStatus.values().length];
        try {
            DownloadStatus status = DownloadStatus.DOWNLOAD_INFO;
            // Ordinal 0 maps to case 1 and ordinal 1 to case 2; each catch swallows only
            // NoSuchFieldError.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            DownloadStatus status = DownloadStatus.DOWNLOAD_INFO;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[DownloadAction.values().length];
        try {
            DownloadAction action = DownloadAction.DOWNLOAD;
            iArr2[0] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            DownloadAction action = DownloadAction.DOWNLOAD;
            iArr2[1] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
