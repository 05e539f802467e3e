package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Small replacement for the PRDownloader library, which is not served here. It downloads an
 * address over HTTP into a file on a background thread and calls the listeners on the main thread.
 * Downloads are never paused, so resume has nothing to do.
 */
public class PRDownloader {
    static final Map<Integer, Status> STATUSES = new ConcurrentHashMap<>();
    static final Set<Integer> CANCELLED = ConcurrentHashMap.newKeySet();

    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void resume(int downloadId) {
    }

    /**
     * Stops the download: none of its listeners is called from then on, and a transfer still
     * running stops and deletes its partial file.
     */
    public static void cancel(int downloadId) {
        CANCELLED.add(downloadId);
    }

    public static Status getStatus(int downloadId) {
        Status status = STATUSES.get(downloadId);
        return status == null ? Status.UNKNOWN : status;
    }
}
