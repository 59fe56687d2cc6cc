/*
 * Static forwarders for 5G NR and TD-SCDMA cell info, identity and signal strength, plus one
 * NotificationChannel query; each works on the platform object passed in and keeps no state. The
 * cast helpers throw ClassCastException on the wrong subtype, so a caller holding a base CellInfo
 * or CellSignalStrength must first confirm the subtype, for example with isNrCellInfo.
 */
package listeners;

import android.app.NotificationChannel;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;

// Static wrappers around NR and TD-SCDMA cell APIs.
public abstract class NrCellHelper {

    public static boolean isNrCellInfo(CellInfo cellInfo) {
        return cellInfo instanceof CellInfoNr;
    }

    /**
     * A null obj passes through the cast as null.
     */
    public static CellIdentityNr toNrIdentity(Object obj) {
        return (CellIdentityNr) obj;
    }

    public static CellIdentityTdscdma tdscdmaCellIdentity(CellInfoTdscdma cellInfoTdscdma) {
        return cellInfoTdscdma.getCellIdentity();
    }


    /**
     * CellInfoNr.getCellSignalStrength declares the base CellSignalStrength type, so this cast is
     * needed to reach the NR-specific getters.
     */
    public static CellSignalStrengthNr toNrSignalStrength(CellSignalStrength cellSignalStrength) {
        return (CellSignalStrengthNr) cellSignalStrength;
    }

    public static CellSignalStrengthTdscdma toTdscdmaSignalStrength(CellSignalStrength cellSignalStrength) {
        return (CellSignalStrengthTdscdma) cellSignalStrength;
    }

    public static String nrMccString(CellIdentityNr cellIdentityNr) {
        return cellIdentityNr.getMccString();
    }

    public static String nrMncString(CellIdentityNr cellIdentityNr) {
        return cellIdentityNr.getMncString();
    }

    /**
     * The NR cell identity is a 36-bit value and therefore a long. CellInfo.UNAVAILABLE_LONG marks
     * an unknown one.
     */
    public static long nrNci(CellIdentityNr cellIdentityNr) {
        return cellIdentityNr.getNci();
    }

    public static int tdscdmaUarfcn(CellIdentityTdscdma cellIdentityTdscdma) {
        return cellIdentityTdscdma.getUarfcn();
    }

    /**
     * The level is on the platform's 0 to 4 scale, from none or unknown up to great.
     */
    public static int nrLevel(CellSignalStrengthNr cellSignalStrengthNr) {
        return cellSignalStrengthNr.getLevel();
    }

    /**
     * Gives the signal power in dBm, or CellInfo.UNAVAILABLE when unknown.
     */
    public static int tdscdmaDbm(CellSignalStrengthTdscdma cellSignalStrengthTdscdma) {
        return cellSignalStrengthTdscdma.getDbm();
    }

    /**
     * True once the user has changed this channel's importance away from the value the app set.
     */
    public static boolean hasUserSetImportance(NotificationChannel notificationChannel) {
        return notificationChannel.hasUserSetImportance();
    }

    public static int tdscdmaAsuLevel(CellSignalStrengthTdscdma cellSignalStrengthTdscdma) {
        return cellSignalStrengthTdscdma.getAsuLevel();
    }

    public static int tdscdmaLevel(CellSignalStrengthTdscdma cellSignalStrengthTdscdma) {
        return cellSignalStrengthTdscdma.getLevel();
    }
}
