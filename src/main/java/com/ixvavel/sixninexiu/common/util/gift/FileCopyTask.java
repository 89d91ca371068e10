/*
 * Wraps one AppUtils.downloadFileIfEmpty call in a Runnable so a thread or handler can run it.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import com.ixvavel.sixninexiu.common.util.AppUtils;

import java.io.File;

final class FileCopyTask implements Runnable {

    final File file;
    final String sourcePath;
    final String targetPath;

    FileCopyTask(File file, String sourcePath, String targetPath) {
        this.file = file;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;

    }

    @Override
    public final void run() {
        // The three values are passed through unchanged. The work happens only when run is called,
        // not at construction.
        AppUtils.downloadFileIfEmpty(file, sourcePath, targetPath);
    }

}
