/*
 * Receives tracked events either plainly, by category, tag and JSON parameters, or timed, with an
 * EventInfo and time.
 */
package com.bytedance.sdk.component.NjR.listener;

import com.bytedance.sdk.component.tracker.base.EventInfo;

import org.json.JSONObject;

public interface EventListener {
    void onEventTimed(EventInfo eventInfo, String category, String tag, JSONObject params, long time);

    void onEvent(String category, String tag, JSONObject params);
}
