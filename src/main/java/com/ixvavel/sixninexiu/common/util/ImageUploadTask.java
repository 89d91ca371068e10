/*
 * Uploads one image file as a multipart POST. run builds the request, decodes the file to a Bitmap
 * and can reject it by aspect ratio. It compresses the bitmap to a new file through
 * ImageUtils.compressToFile and attaches that file as upload_file, with a MIME type taken from the
 * file suffix. It then hands the request and handler to ImageUtils.uploadPost. After that call
 * returns, the file at filePath is deleted.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.UUID;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

/**
 * Runs off the UI thread. It reports to the handler: 1003 for a rejected ratio, 1002 when the file
 * cannot be read or prepared, otherwise whatever uploadPost sends.
 */
class ImageUploadTask implements Runnable {
    final String uploadUrl;
    final String filePath;
    final boolean checkRatio;
    final Handler handler;

    ImageUploadTask(String uploadUrl, String filePath, boolean checkRatio, Handler handler) {
        this.uploadUrl = uploadUrl;
        this.filePath = filePath;
        this.checkRatio = checkRatio;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            LogUtil2.info("打印上传地址" + uploadUrl);
            HttpPost httpPost = new HttpPost(uploadUrl);

            // The same boundary string goes into both the Content-Type header and the entity, so
            // the parts split where the header says.
            String boundary = "---------------" + UUID.randomUUID().toString();
            httpPost.setHeader("Content-Type", "multipart/form-data; boundary=" + boundary);

            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, boundary,
                    Charset.forName("UTF-8"));

            // The suffix is whatever follows the last dot. With no dot, lastIndexOf gives -1 and
            // the whole path is used.
            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
            String mimeType = ImageUtils.getMimeType(suffix);
            // If the file cannot be decoded, bp is null. The outer catch then reports the failure
            // to the handler.
            Bitmap bp = BitmapFactory.decodeFile(filePath);
            int h = bp.getHeight();
            int wi = bp.getWidth();
            // With checkRatio set, the width must be a whole multiple of the height: 1200x600
            // passes, while 1000x600 is rejected because 1000 % 600 = 400.
            if (checkRatio && h > 0 && wi > 0 && wi % h != 0) {
                Message msg = handler.obtainMessage();
                msg.what = ImageUtils.MSG_OTHER;
                handler.sendMessage(msg);
                return;
            }
            File outFile = ImageUtils.compressToFile(bp);
            multipartEntity.addPart("upload_file", new FileBody(outFile, mimeType));

            httpPost.setEntity(multipartEntity);

            ImageUtils.uploadPost(httpPost, handler);
            try {
                FileUtil.deleteFile(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(ImageUtils.MSG_UPLOAD_ERROR);
        }
    }
}
