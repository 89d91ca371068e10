// Stand-in for the SenseME effects download helper (com.senseme.effects.download), which no
// registry serves here: the outcome of a DownloadFacade download.
package com.senseme.effects.download;

import java.io.File;

public interface DownloadCallback {
    void onFailure(Exception e);

    void onSuccess(File file);

    void onProgress(long progress, long total);

    void onPause(long progress, long total);
}
