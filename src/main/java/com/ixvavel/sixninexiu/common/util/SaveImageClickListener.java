/*
 * Saves the image currently shown in the preview dialog. It takes the view's drawing-cache bitmap,
 * names the file after the current photo's thumbnail URL, and writes it under AppUtils.PHOTO_DIR.
 * It then broadcasts a media scan and shows a toast with the result.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;


import java.io.File;
import java.io.IOException;

class SaveImageClickListener implements View.OnClickListener {
    final ImagePreviewDialog owner;
    
    SaveImageClickListener(ImagePreviewDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        AppUtils.logMessage("保存照片成功！");
        try {
            // The drawing cache must be enabled before getDrawingCache can return the rendered
            // bitmap.
            owner.currentImage.setDrawingCacheEnabled(true);
            Bitmap bitmap = this.owner.currentImage.getDrawingCache();
            String photothumburl = this.owner.photoInfos.get(this.owner.currentIndex).getPhotothumburl();
            // Takes the last path segment and swaps _s. for _b., so .../p/123_s.jpg becomes
            // 123_b.jpg; if there is no slash, lastIndexOf gives -1 and the whole URL is used.
            String newFileName = photothumburl.substring(photothumburl.lastIndexOf("/") + 1).replace("_s.", "_b.");
            AppUtils.saveBitmapFile(bitmap, newFileName);
            File fileName = new File(AppUtils.PHOTO_DIR, newFileName);
            // The scan broadcast makes the media store index the new file so gallery apps can list
            // it.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(fileName);
            intent.setData(uri);
            this.owner.context.sendBroadcast(intent);
            ToastUtils.showToastWithContext(this.owner.context, "图片已保存至"+AppUtils.PHOTO_DIR+"文件夹");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(this.owner.context, "保存失败");
        }
    }
}
