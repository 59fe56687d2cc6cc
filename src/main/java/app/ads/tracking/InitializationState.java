/*
 * Holds one static flag shared process-wide; Java starts it false.
 */
package app.ads.tracking;

public final class InitializationState {
    public static boolean initialized;
}
