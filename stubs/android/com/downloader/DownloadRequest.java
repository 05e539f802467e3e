/*
 * Runs one download over HTTP on a new thread, keeps its status in PRDownloader's shared maps, and
 * posts callbacks to the main looper unless the download was cancelled.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the small replacement for PRDownloader in stubs/: one download, run by start on a
 * thread of its own.
 */
public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url, dirPath, fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private int id;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /**
     * The pause listener is ignored here, so onPause is never called.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /**
     * The listener is dropped, so unlike PRDownloader, which calls onCancel when a download is
     * cancelled, cancelling here calls no listener at all.
     */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        id = NEXT_ID.getAndIncrement();
        PRDownloader.STATUSES.put(id, Status.QUEUED);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PRDownloader.STATUSES.put(id, Status.RUNNING);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onStartOrResumeListener != null) {
                                onStartOrResumeListener.onStartOrResume();
                            }
                        }
                    });
                    download();
                    PRDownloader.STATUSES.put(id, Status.COMPLETED);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (Exception e) {
                    if (PRDownloader.CANCELLED.contains(id)) {
                        new File(dirPath, fileName).delete();
                        return;
                    }
                    PRDownloader.STATUSES.put(id, Status.FAILED);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Error());
                        }
                    });
                }
            }
        }).start();
        return id;
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            final long total = connection.getContentLengthLong();
            long written = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dirPath, fileName))) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (PRDownloader.CANCELLED.contains(id)) {
                        throw new IOException("Cancelled");
                    }
                    out.write(buffer, 0, n);
                    written += n;
                    final Progress progress = new Progress(written, total);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onProgressListener != null) {
                                onProgressListener.onProgress(progress);
                            }
                        }
                    });
                }
            }
            if (total >= 0 && written < total) {
                throw new IOException("Connection closed after " + written + " of " + total + " bytes");
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Runs on the main thread, unless the download is cancelled by then. */
    private void post(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!PRDownloader.CANCELLED.contains(id)) {
                    runnable.run();
                }
            }
        });
    }
}
