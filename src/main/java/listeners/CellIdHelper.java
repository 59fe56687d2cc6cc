/*
 * Each method reads one field from a GSM, WCDMA or TD-SCDMA cell identity passed in and returns it
 * unchanged, with no state or checks.
 */
package listeners;

import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;

// Static wrappers around cell identity APIs.
public abstract class CellIdHelper {

    /**
     * Returns CellInfo.UNAVAILABLE when the cell id is unknown; tdscdmaLac follows the same rule
     * for the area code.
     */
    public static int tdscdmaCid(CellIdentityTdscdma cellIdentityTdscdma) {
        return cellIdentityTdscdma.getCid();
    }

    /**
     * The MCC and MNC come back as strings, so a code with a leading zero keeps it, and they are
     * null when unknown.
     */
    public static String gsmMccString(CellIdentityGsm cellIdentityGsm) {
        return cellIdentityGsm.getMccString();
    }

    public static String gsmMncString(CellIdentityGsm cellIdentityGsm) {
        return cellIdentityGsm.getMncString();
    }

    public static String wcdmaMccString(CellIdentityWcdma cellIdentityWcdma) {
        return cellIdentityWcdma.getMccString();
    }

    public static String wcdmaMncString(CellIdentityWcdma cellIdentityWcdma) {
        return cellIdentityWcdma.getMncString();
    }

    public static int tdscdmaLac(CellIdentityTdscdma cellIdentityTdscdma) {
        return cellIdentityTdscdma.getLac();
    }

    public static String tdscdmaMccString(CellIdentityTdscdma cellIdentityTdscdma) {
        return cellIdentityTdscdma.getMccString();
    }
    public static String tdscdmaMncString(CellIdentityTdscdma cellIdentityTdscdma) {
        return cellIdentityTdscdma.getMncString();
    }
}
