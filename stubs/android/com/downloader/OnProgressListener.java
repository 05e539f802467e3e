package com.downloader;

/**
 * Part of the small replacement for PRDownloader in stubs/ (see PRDownloader).
 */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
