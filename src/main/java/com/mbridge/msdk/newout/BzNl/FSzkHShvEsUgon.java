/*
 * Holds a flat pool of public static string values that other code reads by field name, with no
 * methods, so nothing here computes or checks anything. No field is final, so every value is
 * shared mutable state: any class may reassign one at run time, and every later read sees the last
 * write.
 */
package com.mbridge.msdk.newout.BzNl;

/**
 * Has only static members, so callers never need an instance.
 */
public class FSzkHShvEsUgon {
    public static String yaJ = "BZ";
    public static String xNURq = "InLine";
    public static String OXSrVxTwt = "privateAuthorityTimesTamp";
    public static String Pjj = "uriTimestamps";
    public static String GYxSdLZUmTuBMdI = "";
    public static String rJjDWZsUWQrUWIl = "jsVersion";
    public static String eFujIVmTU = "contexts";
    public static String exx = "2000134";
    public static String mSMtuPJYG = "type";
    public static String fIBuNbIicCNqm = "height";
    /**
     * Ends with an opening quote, so it works as a message prefix to which a caller appends the
     * key and closing text.
     */
    public static String DJSGjUECogl = "Query map contained null value for key '";
    public static String oFxyMvqhcu = "MediaCodecAudioRenderer";
    public static String lYmQVLloW = "List";
    public static String JWU = "text_shadow";
    public static String acUVxXkX = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    public static String ZIyexhaInCHlp = "TLSv1.2";
    public static String Hey = "SubIFDPointer";
    public static String JziJaXBeW = "Setting user id: ";
    public static String KDvTcX = "  Fetch error DV - msg  ";
    public static String KQFjKFGibbjskH = "\" is already defined (as something other than a package) in file \"";
    public static String aFsXUohefUXG = " ";
    public static String ZSDeNNJxdV = "storageManager";
    public static String rrdZxtHdJIy = "false";
    public static String YAa = "File '";
    public static String ZLQpALPmBnIVzhw = "Initialization failed due to HTTP request failure.";
    public static String lraJeSM = ", segmentId=";
    public static String hkuCGAbWoOa = "tt_error_request_invalid";
    public static String RiPlBXHVK = "enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call";
    public static String IDjRhNbJ = "ARG_MENU_ITEMS";
    public static String ZhDChvPQn = " is already attached to a FragmentManager.";
    /**
     * String.format template taking three integers in order; length 4, index 5, limit 4 gives
     * "Array length=4, index=5, limit=4".
     */
    public static String fMexuPNnEGI = "Array length=%d, index=%d, limit=%d";
    public static String dVe = "video/mpeg2";
    public static String UGNXTjs = ".";
    public static String EvxacIJlEX = ": pkg=";
    public static String RZjUa = ")";
    public static String nPPceIfE = "randomUUID().toString()";
    public static String DElYledrrcqntrV = "value";
    public static String ohcslibp = "this as java.lang.String).toCharArray()";
    public static String FmdVPvOlYnjZsD = " ;";
}
