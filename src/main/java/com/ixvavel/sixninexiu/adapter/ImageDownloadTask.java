package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.DialogUtils;

/**
 * Downloads a car or level image into the zip directory under the given name, unless it is
 * already there.
 */
class ImageDownloadTask implements Runnable {
    final ChatAdapter owner;
    final String source;
    final String target;

    ImageDownloadTask(ChatAdapter owner, String source, String target) {
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    @Override
    public void run() {
        // Failures are only printed, so whoever runs this task gets no error back.
        try {
            DialogUtils.downloadFileIfEmpty(DialogUtils.getZipDir(this.owner.activity), source, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
