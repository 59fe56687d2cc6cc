/*
 * Narrows the two-argument failure callback into one three-argument hook, so subclasses handle
 * failures in a single method that may also receive a response.
 */
package com.bytedance.sdk.component.DSW.callback;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.core.NetCall;

import java.io.IOException;

public abstract class ChainedErrorCallback extends ErrorCallback {
    public abstract void onFailureWithResponse(NetCall call, IOException exception, NetResponse response);

    @Override
    public void onFailure(NetCall call, IOException exception) {
        // No response exists on this path, so implementations must accept a null response.
        onFailureWithResponse(call, exception, null);
    }
}
