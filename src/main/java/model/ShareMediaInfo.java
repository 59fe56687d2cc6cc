/*
 * PostConfig subtype that passes its id, string and list straight to the parent constructor.
 */
package model;

import posts.PostConfig;

import java.util.List;

public final class ShareMediaInfo extends PostConfig {
    public ShareMediaInfo(int localId, String str, List list) {
        super(localId, str, list);
    }
}
