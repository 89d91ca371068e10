/*
 * Runnable that finds the downloaded file by its request name inside the view's cache directory
 * and hands that file to the view to play.
 */
package com.ixvavel.sixninexiu.common.util;

import java.io.File;

final class FileDeleteTask implements Runnable {
    final BgVideoDownloadCallback task;

    @Override
    public final void run() {
        File file = new File(this.task.bgVideoView.cacheDir, this.task.request.fileName);
        this.task.bgVideoView.playFile(file);
    }

    FileDeleteTask(BgVideoDownloadCallback task) {
        this.task = task;
    }
}
