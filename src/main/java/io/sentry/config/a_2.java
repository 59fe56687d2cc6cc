package io.sentry.config;

import app.requests.GraphQlRequest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Helpers the decompiled code calls under this name. */
public final class a_2 {
    private a_2() {
    }

    /** listOf(element). */
    public static <T> List<T> o(T element) {
        return Collections.singletonList(element);
    }

    /** The form fields of a GraphQL query; a request without a session token sends none. */
    public static Map<String, String> k(GraphQlRequest request) {
        Map<String, String> form = new LinkedHashMap<>();
        if (request.getFbDtsg() != null) {
            form.put("fb_dtsg", request.getFbDtsg());
        }
        form.put("variables", request.getVariables());
        form.put("doc_id", request.getDocId());
        return form;
    }

    /** A body of one field. */
    public static Map<String, String> l(String key, String value) {
        return Collections.singletonMap(key, value);
    }
}
