package io.sentry.config;

import app.requests.GraphQlRequest;
import content.MediaKind;
import entities.Media;
import errors.DownloadError;
import java.util.ArrayList;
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

    /**
     * A saved post's pages, one per Media row in its order: a photo, video or audio page of the
     * saved file, or an error page for a file that was not saved.
     */
    public static List<mediaitems.BaseItem> t(List<Media> rows) {
        List<mediaitems.BaseItem> items = new ArrayList<>();
        for (Media row : rows) {
            boolean saved = row.uri != null;
            mediaitems.SharedItem shared = new mediaitems.SharedItem(row.id, row.instagramId, row.position, saved);
            if (!saved || row.type == null) {
                DownloadError error = row.downloadError != null ? row.downloadError : DownloadError.UNKNOWN_ERROR;
                items.add(new mediaitems.ErrorItem(row.id, error, Collections.emptyList(), row.throwable, shared));
                continue;
            }
            media2.LocalMediaLink file = new media2.LocalMediaLink(row.uri, row.path);
            MediaKind kind = MediaKind.valueOf(row.type.name());
            switch (kind) {
                case PHOTO:
                    items.add(new mediaitems.PhotoItem(row.id, file, row.previewUri, row.instagramId, false, shared, kind));
                    break;
                case VIDEO:
                    items.add(new mediaitems.VideoItem(row.id, file, row.previewUri, row.instagramId, false, shared, kind));
                    break;
                default:
                    items.add(new mediaitems.AudioItem(row.id, file, row.previewUri, row.instagramId, false, shared, kind));
            }
        }
        return items;
    }
}
