/*
 * Runnable that uploads one file as a multipart POST and hands the built request and the handler
 * to ImageUtils.uploadPost. Any exception is printed and swallowed, so a failure before uploadPost
 * never reaches the handler.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;

import java.io.File;
import java.nio.charset.Charset;
import java.util.UUID;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

class FileUploadTask implements Runnable {
    final String uploadUrl;
    final String filePath;
    final Handler handler;

    FileUploadTask(String uploadUrl, String filePath, Handler handler) {
        this.uploadUrl = uploadUrl;
        this.filePath = filePath;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            LogUtil2.print("打印上传地址"+uploadUrl);
            HttpPost post = new HttpPost(this.uploadUrl);

            // The same boundary must appear in both the Content-Type header and the
            // MultipartEntity, or the server cannot split the parts.
            String BOUNDARY = "---------------" + UUID.randomUUID().toString();

            post.setHeader("Content-Type",
                    "multipart/form-data; boundary=" + BOUNDARY);

            MultipartEntity mentity = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE, BOUNDARY, Charset.forName("UTF-8"));

            // Takes the text after the last dot, so "/a/b/photo.jpg" gives "jpg"; with no dot,
            // lastIndexOf returns -1 and the whole path is used.
            String mphoto = filePath.substring(filePath
                    .lastIndexOf(".") + 1);

            String mMime = ImageUtils.getMimeType(mphoto);

            mentity.addPart("upload_file", new FileBody(new File(filePath), mMime));

            post.setEntity(mentity);// 最后的POST包

            ImageUtils.uploadPost(post,this.handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
