/*
 * Declares the two outcomes a network call reports back: a received response, or a failure raised
 * as an IOException.
 */
package com.bytedance.sdk.component.DSW.callback;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.core.NetCall;

import java.io.IOException;

public abstract class ErrorCallback {
    public abstract void onResponse(NetCall call, NetResponse response);

    public abstract void onFailure(NetCall call, IOException exception);
}
