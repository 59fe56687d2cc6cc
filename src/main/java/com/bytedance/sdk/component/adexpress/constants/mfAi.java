package com.bytedance.sdk.component.adexpress.constants;

/** A string pool the code reads a header value from; its values are not in the app. */
public final class mfAi {
    public static final String DZfAPfkaXZCd = "";

    private mfAi() {
    }
}
