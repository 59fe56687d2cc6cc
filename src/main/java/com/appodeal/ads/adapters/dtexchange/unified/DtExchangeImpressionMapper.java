/*
 * Converts DT Exchange impression data into the SDK's ImpressionLevelData, deriving eCPM from the
 * reported price. A null input, or any exception while reading it, yields null; the exception is
 * logged rather than rethrown.
 */
package com.appodeal.ads.adapters.dtexchange.unified;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.utils.Log;
import com.fyber.inneractive.sdk.external.ImpressionData;

public abstract class DtExchangeImpressionMapper {
    public static final ImpressionLevelData toImpressionLevelData(ImpressionData impressionData) {
        ImpressionLevelData impressionLevelData = null;
        if (impressionData != null) {
            try {
                ImpressionData.Pricing pricing = impressionData.getPricing();
                Double value = pricing != null ? pricing.getValue() : null;
                // eCPM is the price times 1000, so a price of 0.0025 gives 2.5; with no pricing or
                // no value the eCPM is 0.0 while the raw value passed on stays null.
                double ecpm = ((double) 1000.0f) * (value != null ? value.doubleValue() : 0.0d);
                // Pricing is read again for the currency, so a missing pricing object gives a null
                // currency instead of failing.
                ImpressionData.Pricing pricing2 = impressionData.getPricing();
                String currency = pricing2 != null ? pricing2.getCurrency() : null;
                impressionLevelData = new ImpressionLevelData(null, Double.valueOf(ecpm), value, currency, null, impressionData.getDemandSource(), null, 81, null);
            } catch (Exception e) {
                Log.log(e);
            }
        }
        return impressionLevelData;
    }
}
