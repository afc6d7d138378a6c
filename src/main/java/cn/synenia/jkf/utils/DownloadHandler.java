package cn.synenia.jkf.utils;

/**
 * Receives a download's name and value (DownloadRunnable, kind 0).
 */
public interface DownloadHandler {
    void handle(String name, String value);
}
