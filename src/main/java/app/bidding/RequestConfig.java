/*
 * Callback for the outcome of a BaseBidRequest: onError receives the SDK error and onSuccess
 * receives a JSONObject.
 */
package app.bidding;

import com.chartboost.sdk.internal.Model.CBError;

import org.json.JSONObject;

public interface RequestConfig {
    void onError(BaseBidRequest request, CBError error);

    void onSuccess(BaseBidRequest request, JSONObject jsonObject);
}
