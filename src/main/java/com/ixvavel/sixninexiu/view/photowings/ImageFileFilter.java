package com.ixvavel.sixninexiu.view.photowings;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Accepts the image files of an album folder (jpg, jpeg, png), by name.
 */
class ImageFileFilter implements FilenameFilter {

    /** owner is the scan or screen that lists the folder. */
    ImageFileFilter(Object owner) {
    }

    @Override
    public boolean accept(File dir, String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }
}
