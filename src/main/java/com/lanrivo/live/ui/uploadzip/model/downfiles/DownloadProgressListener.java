/*
 * Callback reporting total and downloaded byte counts and whether the download has finished.
 */
package com.lanrivo.live.ui.uploadzip.model.downfiles;

public interface DownloadProgressListener {

    void update(long totalBytes, long downloadedBytes, boolean done);
}
