/*
 * Runnable that downloads an image with HTTP GET, decodes it, crops it to a circle via
 * GrapHatAnimator.toCircleBitmap and posts the result to the animator's handler inside a
 * SetBitmapRunnable. The svgaObject and key fields are carried in this task, which is passed to
 * that runnable.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.opensource.svgaplayer.SVGADynamicEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 下载图片，处理后交给主线程
class ImageDownloadTask implements Runnable {
    final GrapHatAnimator animator;
    final String fileURl;
    final SVGADynamicEntity svgaObject;
    final String key;

    ImageDownloadTask(GrapHatAnimator animator, String fileURl, SVGADynamicEntity svgaObject, String key) {
        this.animator = animator;
        this.fileURl = fileURl;
        this.svgaObject = svgaObject;
        this.key = key;
    }

    @Override
    public void run() {
        // The network work runs on whatever thread executes this task; only the finished bitmap
        // goes back through the handler.
        try {
            URL url = new URL(fileURl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // 20000 ms is a 20 s connect timeout; no read timeout is set.
            connection.setConnectTimeout(20000);
            connection.setRequestMethod("GET");
            connection.connect();

            InputStream in = connection.getInputStream();
            Bitmap girdDrawable = BitmapFactory.decodeStream(in);
            girdDrawable = GrapHatAnimator.toCircleBitmap(girdDrawable);
            animator.handler.post(new SetBitmapRunnable(this, girdDrawable));
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
