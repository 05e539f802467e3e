package com.downloader;

/**
 * Part of the small replacement for PRDownloader in stubs/: where a download stands.
 */
public enum Status {
    QUEUED, RUNNING, COMPLETED, FAILED, UNKNOWN
}
