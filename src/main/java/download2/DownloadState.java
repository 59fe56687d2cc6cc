/*
 * Download states: new, running, failed, succeeded, and processed.
 */
package download2;

public enum DownloadState {
    NEW,
    DOWNLOAD_RUNNING,
    DOWNLOAD_FAILED,
    DOWNLOAD_SUCCESS,
    PROCESSED
}
