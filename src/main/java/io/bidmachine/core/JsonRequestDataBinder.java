/*
 * Request binder for JSON bodies that subclasses extend: it encodes the JSONObject payload and
 * labels the request as UTF-8 JSON.
 */
package io.bidmachine.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URLConnection;

import org.json.JSONObject;

public abstract class JsonRequestDataBinder extends NetworkRequest.RequestDataBinder<JSONObject, Object, Object> {

    @Nullable
    @Override
    public byte[] obtainData(
            @NonNull NetworkRequest<JSONObject, Object, Object> request,
            @NonNull URLConnection urlConnection,
            @Nullable JSONObject data) throws Exception {
        // With null data the request gets no body; otherwise the object's string form is encoded
        // as UTF-8 bytes.
        if (data != null) {
            String label = data.toString();
            return label.getBytes("UTF-8");
        }
        return null;
    }

    @Override
    public void prepareHeaders(
            @NonNull NetworkRequest<JSONObject, Object, Object> request,
            @NonNull URLConnection urlConnection) {
        urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
    }
}
