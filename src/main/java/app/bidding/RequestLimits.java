/*
 * Listener that receives single ad events and a pair of string values passed as ifaType and gaid.
 */
package app.bidding;

public interface RequestLimits {
    void onEvent(AdEvent2 adEvent);

    void onValueSet(String ifaType, String gaid);
}
