/*
 * Handles image-upload result messages for the service-helper fragment on the handler's thread. A
 * successful upload's JSON reply is read for code and imgurl, re-encoded with Gson as an
 * ImageLoadBase, and passed to the fragment's WebView by calling the page's upLoadImgResult
 * JavaScript function. Each handled message type dismisses the loading indicator; other message
 * types do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ImageLoadBase;
import com.ixvavel.sixninexiu.common.util.ImageUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UploadImageHandler extends Handler {

    final ServiceHelperFragment owner;



    UploadImageHandler(ServiceHelperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case ImageUtils.MSG_UPLOAD_SUCCESS:
                String json = (String) msg.obj;
                if (json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optInt returns 0 when code is missing, which leads to the failure toast.
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            String url = jsonObject.optString("imgurl");
                            Gson gson = new Gson();
                            ImageLoadBase imageLoadBase = new ImageLoadBase(200, url);
                            String result = gson.toJson(imageLoadBase);
                            ToastUtils.showToastInContext(AppGlobals.appContext, "照片上传成功!");
                            owner.webView.loadUrl("javascript:upLoadImgResult('" + result.toString() + "')");
                        } else {
                            // getString throws when message is absent; the exception is caught
                            // below, and loading is still dismissed after the try block.
                            ToastUtils.showToastInContext(AppGlobals.appContext, "头像上传失败    code = " + jsonObject.optInt("code") + " message = " + jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                owner.dismissLoading();
                break;
            case ImageUtils.MSG_UPLOAD_FAILED:
            case ImageUtils.MSG_UPLOAD_ERROR:
                ToastUtils.showToastInContext(AppGlobals.appContext, "网络异常，请重试");
                owner.dismissLoading();
                break;
            // Shows a hint that the poster image needs a 1:1 crop ratio.
            case ImageUtils.MSG_OTHER:
                ToastUtils.showToastInContext(AppGlobals.appContext, "首页海报需选1:1剪切比例~");
                owner.dismissLoading();
                break;
        }

    }
}
