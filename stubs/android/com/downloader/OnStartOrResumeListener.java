package com.downloader;

/**
 * Part of the small replacement for PRDownloader in stubs/ (see PRDownloader).
 */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
