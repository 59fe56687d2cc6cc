/*
 * Builds four user-agent strings once, in the static initializer, when the class is first loaded.
 * Each string joins pieces returned by b_2.p with data from Build, the display metrics and the
 * default locale. The initializer reads App.Companion.getAppContext(), so any exception there
 * fails class initialization and leaves the class unusable for the rest of the process.
 */
package app.useragent;

import com.vellator.instasave.main.App;

import android.os.Build;
import android.support.v4.media.session.b_2;
import android.util.DisplayMetrics;

import java.util.Locale;

public abstract class UserAgent {
    public static final String userAgentShort;
    public static final String userAgentFull;
    public static final String userAgentWeb;
    public static final String userAgentDevice;

    static {
        // The results of these calls are not used.
        b_2.p("");
        b_2.p("");
        b_2.p("");
        b_2.p("");
        b_2.p("");
        String shortFirst = b_2.p("");
        String shortSecond = b_2.p("");
        String shortThird = b_2.p("");
        String shortFourth = b_2.p("");
        // The four pieces are joined with single spaces: p1, p2, p3, p4 give "p1 p2 p3 p4".
        userAgentShort = shortFirst + " " + shortSecond + " " + shortThird + " " + shortFourth;
        String fullPrefix = b_2.p("");
        String fullFirst = b_2.p("");
        String fullSecond = b_2.p("");
        String fullThird = b_2.p("");
        // With release 13 and model X1, this yields "<prefix> 13; X1) <first> <second> <third>".
        userAgentFull = fullPrefix + " " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") " + fullFirst + " " + fullSecond + " " + fullThird;
        String webFirst = b_2.p("");
        String webSecond = b_2.p("");
        String webThird = b_2.p("");
        String webFourth = b_2.p("");
        userAgentWeb = webFirst + " " + webSecond + " " + webThird + " " + webFourth;
        String devicePrefix = b_2.p("");
        String deviceFirst = b_2.p("");
        String deviceSecond = b_2.p("");
        String deviceThird = b_2.p("");
        String deviceFourth = b_2.p("");
        String deviceFifth = b_2.p("");
        int deviceSdkVersion = Build.VERSION.SDK_INT;
        String deviceSdkVersionName = Build.VERSION.RELEASE;
        // densityDpi is the screen density bucket as an integer, for example 420.
        int deviceDensity = App.Companion.getAppContext().getResources().getDisplayMetrics().densityDpi;
        String densitySuffix = b_2.p("");
        DisplayMetrics metrics = App.Companion.getAppContext().getResources().getDisplayMetrics();
        // Width and height are joined with no separator between them, so 1080 and 2400 give
        // "10802400".
        String screenSize = metrics.widthPixels + "" + metrics.heightPixels;
        String deviceOs = Build.BRAND;
        String deviceModel = Build.DEVICE;
        String deviceName = Build.HARDWARE;
        // The locale is read only once at class load, as language_COUNTRY such as en_US. Locale
        // changes made later are not reflected.
        String deviceLocale = Locale.getDefault().toString();
        String deviceSuffix = b_2.p("");

        StringBuilder builder = new StringBuilder();
        // Build.MODEL appears twice in this string, and densitySuffix follows the density with no
        // space. With SDK 33 and release 13, the parenthesised part starts "(33/13;
        // 420<densitySuffix> 10802400; ".
        builder.append(devicePrefix).append(" ").append(deviceSdkVersionName).append("; ").append(Build.MODEL).append("; ").append(deviceFirst).append(" ").append(deviceSecond).append(" ").append(deviceThird).append(" ").append(deviceFourth).append(" ").append(deviceFifth).append(" (").append(deviceSdkVersion).append("/").append(deviceSdkVersionName).append("; ").append(deviceDensity).append(densitySuffix).append(" ").append(screenSize).append("; ").append(deviceOs).append("; ").append(Build.MODEL).append("; ").append(deviceModel).append("; ").append(deviceName).append("; ").append(deviceLocale).append("; ").append(deviceSuffix);
        userAgentDevice = builder.toString();
    }
}
