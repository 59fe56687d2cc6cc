/*
 * Builds three int arrays once, in the static initializer, each indexed by an enum ordinal and
 * holding the case number a switch uses for it. Entries never assigned stay 0, which matches no
 * case. Each assignment has its own try, so a NoSuchFieldError from the enum reference skips only
 * that entry. An index past the enum's length is not caught and would fail class initialization.
 */
package app.download.flow;

import app.error.ErrorKind;
import app.error.ErrorType;

// Ordinal-to-case tables used by switches over the download and error enums.
public abstract class DownloadStateMappings {
    /**
     * DownloadState ordinals 0, 1, 4, 2, 3, 5 get cases 1 to 6 in that order; for example, ordinal
     * 4 reads back case 3.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * ErrorType ordinals 0, 7, 3, 6, 4, 11, 5, 8, 12, 13, 15 get cases 1 to 11; ordinals 1, 2, 9,
     * 10 and 14 stay 0.
     */
    public static final int[] $EnumSwitchMapping$1;
    /**
     * Only ErrorKind ordinal 0 is set, to case 1.
     */
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Sized from values(), so DownloadState needs at least six constants for the writes to
        // index 5 below.
        int[] stateMapping = new int[DownloadState.values().length];
        try {
            DownloadState state = DownloadState.DOWNLOADING_INFO;
            stateMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadState state = DownloadState.DOWNLOADING_INFO;
            stateMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadState state = DownloadState.DOWNLOADING_INFO;
            stateMapping[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadState state = DownloadState.DOWNLOADING_INFO;
            stateMapping[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadState state = DownloadState.DOWNLOADING_INFO;
            stateMapping[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadState state = DownloadState.DOWNLOADING_INFO;
            stateMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = stateMapping;
        // The write to index 15 below needs ErrorType to have at least sixteen constants.
        int[] errorTypeMapping = new int[ErrorType.values().length];
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[7] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[11] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[8] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[12] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[13] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorType type = ErrorType.UNKNOWN_ERROR;
            errorTypeMapping[15] = 11;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = errorTypeMapping;
        int[] errorKindMapping = new int[ErrorKind.values().length];
        try {
            ErrorKind kind = ErrorKind.UNKNOWN_ERROR;
            errorKindMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = errorKindMapping;
    }
}
