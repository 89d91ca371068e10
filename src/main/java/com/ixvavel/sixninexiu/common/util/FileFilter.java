package com.ixvavel.sixninexiu.common.util;

import java.io.File;

/**
 * Music scan of the gift panel: walks the visible folders and keeps the mp3 files.
 */
class FileFilter implements java.io.FileFilter {
    final GiftPanel owner;

    FileFilter(GiftPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return !file.getName().startsWith(".");
        }
        return file.getName().toLowerCase().endsWith(".mp3");
    }
}
