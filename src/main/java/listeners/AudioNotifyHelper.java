/*
 * Each method takes a platform object as its first argument and returns or applies the platform
 * call unchanged. No state is kept and no argument is checked, so a null receiver throws
 * NullPointerException.
 */
package listeners;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.CellSignalStrengthGsm;

// Static wrappers around audio focus, notification channel and GSM signal APIs.
public abstract class AudioNotifyHelper {

    public static Uri channelSound(NotificationChannel notificationChannel) {
        return notificationChannel.getSound();
    }

    public static boolean channelShouldVibrate(NotificationChannel notificationChannel) {
        return notificationChannel.shouldVibrate();
    }

    public static int channelImportance(NotificationChannel notificationChannel) {
        return notificationChannel.getImportance();
    }

    public static void deleteChannel(NotificationManager notificationManager, String channelId) {
        notificationManager.deleteNotificationChannel(channelId);
    }

    /**
     * focusGain must be one of the AudioManager AUDIOFOCUS_GAIN constants, because the builder
     * throws IllegalArgumentException for any other value.
     */
    public static AudioFocusRequest.Builder newFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder copyFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    /**
     * Returns an AudioManager code such as AUDIOFOCUS_REQUEST_GRANTED, FAILED or DELAYED. The same
     * request object must later reach abandonFocus to release that focus.
     */
    public static int requestFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        return audioManager.requestAudioFocus(audioFocusRequest);
    }

    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    /**
     * Throws ClassCastException when obj is not a NotificationChannel; a null obj passes through
     * as null.
     */
    public static NotificationChannel toNotificationChannel(Object obj) {
        return (NotificationChannel) obj;
    }

    /**
     * Returns CellInfo.UNAVAILABLE when the platform does not know the timing advance.
     */
    public static int gsmTimingAdvance(CellSignalStrengthGsm cellSignalStrengthGsm) {
        return cellSignalStrengthGsm.getTimingAdvance();
    }

    // Intentionally does nothing.
    public static void noOp() {

    }
}
