/*
 * Inserts a bitmap into the system image store, titled with the current time in milliseconds, and
 * shows a short toast. A null context or bitmap returns without a toast. insertImage returns null
 * on failure, which selects the failure message.
 */
package com.welretia.picture.tools.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * 把图片保存到系统相册
 */
public class ImageSaveUtils {
    public static void saveImage(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return;
        }
        String title = "IMG_" + System.currentTimeMillis();
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
        Toast.makeText(context, uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
