package com.downloader;

/**
 * Part of the small replacement for PRDownloader in stubs/: handed to onError when the request or
 * the write fails.
 */
public class Error {
}
