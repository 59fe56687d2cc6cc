/*
 * Static forwarders for LTE, WCDMA and GSM cell identity fields, the default locale list,
 * MediaCodec crypto patterns and the HttpOnly flag of an HttpCookie. No state is kept.
 */
package listeners;

import android.media.MediaCodec;
import android.os.LocaleList;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;

import java.net.HttpCookie;

// Static wrappers around platform APIs.
public abstract class PlatformHelper {

    public static int lteEarfcn(CellIdentityLte cellIdentityLte) {
        return cellIdentityLte.getEarfcn();
    }

    public static int wcdmaUarfcn(CellIdentityWcdma cellIdentityWcdma) {
        return cellIdentityWcdma.getUarfcn();
    }

    /**
     * Starts with zero encrypted and zero skipped blocks. setPatternValues then sets the real
     * counts, and setCryptoPattern attaches the pattern to a CryptoInfo.
     */
    public static MediaCodec.CryptoInfo.Pattern newCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Gives the user's locale preferences, adjusted so that the current default locale comes
     * first.
     */
    public static LocaleList adjustedDefaultLocales() {
        return LocaleList.getAdjustedDefault();
    }

    public static int gsmBsic(CellIdentityGsm cellIdentityGsm) {
        return cellIdentityGsm.getBsic();
    }


    /**
     * For example, 1 encrypted and 9 skipped 16-byte blocks gives the usual cbcs 1:9 pattern.
     */
    public static void setPatternValues(MediaCodec.CryptoInfo.Pattern pattern, int encryptBlocks, int skipBlocks) {
        pattern.set(encryptBlocks, skipBlocks);
    }


    public static void setCryptoPattern(MediaCodec.CryptoInfo cryptoInfo, MediaCodec.CryptoInfo.Pattern pattern) {
        cryptoInfo.setPattern(pattern);
    }

    public static void setCookieHttpOnly(final HttpCookie cookie, final boolean httpOnly) {
        cookie.setHttpOnly(httpOnly);
    }
    public static boolean isCookieHttpOnly(final HttpCookie cookie) {
        return cookie.isHttpOnly();
    }
}
