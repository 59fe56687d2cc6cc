/*
 * Lookup tables that turn enum ordinals into 1-based case numbers for switch statements over
 * QualityLevel, Mode and DownloadPolicy. Each table is sized to its enum's constant count and
 * filled once in the static initializer, and any ordinal left without an entry reads 0.
 */
package settings;

import download.DownloadPolicy;

import prefs.Mode;
import prefs.QualityLevel;

public abstract class EnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] qualityMapping = new int[QualityLevel.values().length];
        try {
            // QualityLevel ordinals 0, 1 and 2 map to cases 1, 2 and 3, in that order.
            qualityMapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            qualityMapping[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            qualityMapping[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = qualityMapping;
        // Mode is mapped out of order: ordinal 2 is case 1, ordinal 0 is case 2 and ordinal 1 is
        // case 3.
        int[] modeMapping = new int[Mode.values().length];
        try {
            modeMapping[2] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            modeMapping[0] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            modeMapping[1] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$1 = modeMapping;
        // Only DownloadPolicy ordinal 0 has a case; every other ordinal reads 0.
        int[] policyMapping = new int[DownloadPolicy.values().length];
        try {
            policyMapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$2 = policyMapping;
    }
}
