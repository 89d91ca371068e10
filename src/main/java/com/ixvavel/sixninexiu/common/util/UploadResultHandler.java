/*
 * Handles image upload results for the live start panel. On success, the JSON text in msg.obj is
 * parsed into MBPhoneLiveInfo, its image URL becomes the share thumbnail and the outcome is
 * logged. Failure and error messages only log a timeout.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.MBPhoneLiveInfo;

class UploadResultHandler extends Handler {
    final LiveStartPanel owner;

    UploadResultHandler(LiveStartPanel _livePanel) {
        this.owner = _livePanel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ImageUtils.MSG_UPLOAD_SUCCESS:
                String result = (String) msg.obj;
                // A null result falls through to the network-error log below.
                if (result != null) {
                    Gson gson = new GsonBuilder().create();
                    try {
                        MBPhoneLiveInfo liveInfo = gson.fromJson(result, MBPhoneLiveInfo.class);
                        // The thumbnail URL is set before the code check, so a non-200 reply still
                        // overwrites it.
                        owner.shareInfo.setThumbUrl(liveInfo.getImgurl());
                        if (liveInfo.getCode() == 200) {
                            AppUtils.logMessage("图片上传成功");
                            return;
                        } else {
                            AppUtils.logMessage("图片上传失败 code = " + liveInfo.getCode() + " message = " + liveInfo.getMessage());
                            return;
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        AppUtils.logMessage("图片上传失败   解析异常");
                        return;
                    }
                }
                AppUtils.logMessage("网络异常,上传失败");
                return;
            // Both failure codes share one log line.
            case ImageUtils.MSG_UPLOAD_FAILED:
            case ImageUtils.MSG_UPLOAD_ERROR:
                AppUtils.logMessage("网络连接超时，上传图片失败");
                return;
            default:
                return;
        }
    }
}
