/*
 * Picks the Uri form for sharing a file by the running API level, so callers need not branch
 * themselves.
 */
package com.welretia.picture.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.welretia.picture.config.SelectorConfig;

import java.io.File;

/**
 * 文件 Uri：N 及以上经 FileProvider（SelectorConfig.fileProviderAuthority），以下用 file:// Uri
 */
public class FileProviderUtils {
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, SelectorConfig.fileProviderAuthority, file);
        }
        return Uri.fromFile(file);
    }
}
