package com.downloader;

/**
 * Part of the small replacement for PRDownloader in stubs/: bytes written so far, and the whole
 * size the server gave (-1 when it gave none).
 */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
