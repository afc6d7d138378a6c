/*
 * Single no-argument callback for signalling that some work has finished.
 */
package cn.synenia.jkf.utils;

public interface CompletionCallback {
    void onComplete();
}
