/*
 * Uploads a photo to Qiniu storage: compressImage sets the submitted flag and requests a type 1
 * token with a callback built around the file. uploadImage, given a token and a path, puts the
 * file through the application's upload manager, and UploadCompletionHandler receives the result.
 * The missing-file and null-path cases are posted to the message handler. compressPendingFile
 * takes another route, handing filePath straight to the request API's uploadImage.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PhotoUploader {
    private static PhotoUploader instance = null;

    final String tag =  PhotoUploader.class.getSimpleName();

    private static final int  STATE_ONE = 0x01;
    private static final int  STATE_TWO = 0x02;
    private static final int  STATE_THREE = 0x03;
    private static final int  STATE_FOUR = 0x04;
    private static final int  STATE_FIVE = 0x05;

    @SuppressLint("HandlerLeak")
    Handler handler = new UploadMessageHandler(this);
    String filePath;
    /**
     * Reads filePath at call time, so the field must hold the path before this runs; the outcome
     * goes to UploadCallbackAdapter.
     */
    final void compressPendingFile() {
        ZalvoTiaRequestApi.getInstance().uploadImage(filePath, new UploadCallbackAdapter(this));
    }

    public static PhotoUploader getInstance() {
        if(instance == null) {
            synchronized (PhotoUploader.class) {
                if(instance == null) {
                    instance = new PhotoUploader();
                }
            }
        }
        return instance;
    }

    public void compressImage( String file) {
        ProfileUploadManager.submitted = true;
        ZalvoTiaRequestApi.getInstance().getPersonToken(1, new UploadTokenCallback(this, file));
    }

    /**
     * 上传图片
     */
    final void uploadImage(UploadToken token, String path) {
        File file = null;
        if(path != null) {
            file = new File(path);
            // A missing file posts STATE_FIVE and shows a toast asking the user to pick the image
            // again; a null path instead posts what 1001 carrying a failure text.
            if (file.exists()) {
                Map<String, String> par = new HashMap<>();
                par.put("x:cat", "0");
                UploadOptions optione = new UploadOptions(par, null, false, null, null);
                ZalvoTiaApplication.getUploadManager().put(file, token.getKey(), token.getToken(), new UploadCompletionHandler(this), optione);
            } else {
                Message msg = new Message();
                msg.what = STATE_FIVE;
                handler.sendMessage(msg);
                ToastUtils.showToast("压缩图片出错，请重新选择上传图片");
            }
        }else{
            Message msg = new Message();
            msg.obj = "图片上传失败";
            msg.what = 1001;
            handler.sendMessage(msg);
        }
    }

}
