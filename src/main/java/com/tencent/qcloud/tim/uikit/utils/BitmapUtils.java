/*
 * Downloads an image over HTTP and decodes it into a Drawable, blocking the calling thread until
 * the read ends or times out.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmaps from the network; call off the main thread.
 */
public class BitmapUtils {

    /** Downloads an image; null when it cannot be read. */
    public static Drawable getHttpUrlToDrawable(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each wait at most 10 s, so a stalled server ends in null
            // rather than a hang.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return null;
                }
                // Without an app context, the drawable is built without Resources.
                return TUIKit.getAppContext() == null ? new BitmapDrawable(bitmap)
                        : new BitmapDrawable(TUIKit.getAppContext().getResources(), bitmap);
            }
        } catch (Exception e) {
            // Any failure, including a malformed or null URL, yields null; the finally block still
            // disconnects.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
