package com.downloader;

/**
 * Part of the small replacement for PRDownloader in stubs/: why a download failed.
 */
public class Error {
    public final Exception cause;

    public Error(Exception cause) {
        this.cause = cause;
    }
}
