package com.ixvavel.sixninexiu.common.util;

import java.io.File;

/**
 * Deletes the ad files in the AdManager cache folder that are more than 10 whole days old.
 */
class CacheCleanTask implements Runnable {
    final AdManager owner;

    CacheCleanTask(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        File dir = new File(owner.cacheDir);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if ((System.currentTimeMillis() - file.lastModified()) / (1000 * 60 * 60 * 24L) > 10) {
                file.delete();
            }
        }
    }
}
