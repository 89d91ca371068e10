/*
 * Hands one file path to the system media scanner so it appears in the media store, with no MIME
 * type or completion callback.
 */
package com.welretia.picture.utils.media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * 通知系统媒体库扫描新文件
 */
public class MediaScanUtils {
    public static void scanFile(Context context, File file) {
        scanPath(context, file.getAbsolutePath());
    }

    public static void scanPath(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
