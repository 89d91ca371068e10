/*
 * Uploads an image to Qiniu storage with a token: compressImage keeps the caller's callback and
 * requests a token with a callback built around the file. uploadImage, given a token and a path,
 * puts the file through the application's upload manager, and ImageUploadCompleteCallback receives
 * the result. The missing-file and null-path cases are posted to the message handler instead. The
 * one shared instance holds only the latest callback.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 图片上传
 */
public class ImageUploadHelper {
    /**
     * Created on the first getInstance call; the null check inside the lock keeps two racing
     * threads from both creating one.
     */
    private static ImageUploadHelper instance = null;
    static final int  MSG_COMPRESS_FAILED = 0x05; //压缩异常

    final String tag = ImageUploadHelper.class.getSimpleName();

    @SuppressLint("HandlerLeak")
    Handler handler = new ImageUploadMessageHandler(this);
    String filePath;
    Function2<Integer, String, Unit> callback;

    public static ImageUploadHelper getInstance() {
        if (instance == null) {
            synchronized (ImageUploadHelper.class) {
                if (instance == null) {
                    instance = new ImageUploadHelper();
                }
            }
        }
        return instance;
    }

    public void compressImage(String file) {
        compressImage(file, null);
    }

    /**
     * Only requests an upload token of type 1. ImageUploadTokenCallback carries the file on. The
     * submitted flag is set first.
     */
    public void compressImage(String file, Function2<Integer, String, Unit> callback) {
        // A later call overwrites this field, and the one-argument overload stores null here.
        this.callback = callback;
        ProfileUploadManager.submitted = true;
        ZalvoTiaRequestApi.getInstance().getPersonToken(1, new ImageUploadTokenCallback(this, file));
    }

    /**
     * 上传图片
     */
    void uploadImage(UploadToken token, String path) {
        File file;
        if (path != null) {
            file = new File(path);
            // A missing file posts MSG_COMPRESS_FAILED and shows a toast asking the user to pick
            // the image again; a null path posts what 1001 carrying a failure text.
            if (file.exists()) {
                Map<String, String> par = new HashMap<>();
                par.put("x:cat", "0");
                UploadOptions optione = new UploadOptions(par, null, false, null, null);
                ZalvoTiaApplication.getUploadManager().put(file, token.getKey(), token.getToken(), new ImageUploadCompleteCallback(this), optione);
            } else {
                Message msg = new Message();
                msg.what = MSG_COMPRESS_FAILED;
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
