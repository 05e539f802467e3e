package com.downloader;

/**
 * Part of the small replacement for PRDownloader in stubs/ (see PRDownloader).
 */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
