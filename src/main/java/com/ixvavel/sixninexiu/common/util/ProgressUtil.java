package com.ixvavel.sixninexiu.common.util;

/**
 * Progress reporting for long-running work.
 */
public class ProgressUtil {

    /** Receives the progress of a running task. */
    public interface ProgressCallback {
        void onProgress(float progress);
    }
}
