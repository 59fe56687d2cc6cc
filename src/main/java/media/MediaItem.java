/*
 * Read-only view of a media entry: its numeric id, its URL and its download details.
 */
package media;

import app.download.model.DeleteFullDownloadInfo;

public interface MediaItem {

    long getId();

    String getUrl();

    DeleteFullDownloadInfo getDetails();
}
