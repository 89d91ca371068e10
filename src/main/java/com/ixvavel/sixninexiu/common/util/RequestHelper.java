/*
 * Wraps the shared NSAsyncHttpClient for GET and POST calls by copying a plain String map into
 * NSRequestParams and pairing it with a typed response handler. handleResponse routes a reply body
 * by its JSON "code" to the RequestCallback2 methods. One static loading dialog is shared by every
 * caller, and a successful handleResponse dismisses it. The image path runs uploadImage, which
 * compresses files of 2,000,000 bytes or more through compressImage, then picks the given or built
 * upload URL and hands the file to uploadInBackground on a new thread. executeUpload posts a
 * prepared HttpPost and reports the image URL or an error through an UploadCallback.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ImageSuccessfullyUploadBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 网络请求辅助：
 * 1、简化网络请求
 * 2、简化图片上传操作
 * </p>
 */
public class RequestHelper {

    /**
     * Only the most recently shown dialog is kept here, so showLoadingDialog dismisses one still
     * showing before it replaces the reference, and dismissLoadingDialog reaches the newest one.
     */
    private static Dialog loadingDialog;

    /**
     * 请求接口回调
     */
    public interface RequestCallback2 {
        <T> void onSuccess(T t, String json);

        /**
         * Receives the server's non-200 "code", which is 0 when the field is missing, together
         * with its "message".
         */
        void onFailure(int code, String message);

        /**
         * Called when the reply body cannot be parsed as JSON.
         */
        void error();
    }

    /**
     * post网络请求-二次封装
     */
    public static <T> void postRequest(String url, final RequestCallback2 callback,
                                       HashMap<String, String> params, Class<T> tClass) {
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        NSRequestParams handleParams = new NSRequestParams();
        // A null or empty map sends the request with no parameters instead of throwing.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                handleParams.put(entry.getKey(), entry.getValue());
            }
        }
        instance.postParams(url, handleParams, new PostRequestResponseHandler(callback, tClass));
    }

    /**
     * get请求-二次封装
     */
    public static <T> void getRequest(String url, final RequestCallback2 callback, HashMap<String, String> params, Class<T> tClass) {
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        NSRequestParams handleParams = new NSRequestParams();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                handleParams.put(entry.getKey(), entry.getValue());
            }
        }
        instance.getWithParams(url, handleParams, new GsonResponseHandler(callback, tClass));
    }

    /**
     * 处理响应
     *
     * @param content 响应返回内容
     */
    static <T> void handleResponse(T t, String content, RequestCallback2 callback) {
        // code is read with optInt, so a reply without a "code" field gives 0 and goes to
        // onFailure(0, message).
        try {
            JSONObject object = new JSONObject(content);
            int code = object.optInt("code");
            String message = object.optString("message");
            if (code == 200) {
                callback.onSuccess(t, content);
                // Only the success path closes the loading dialog. After onFailure or error() it
                // stays up until the caller dismisses it.
                dismissLoadingDialog();
            } else {
                callback.onFailure(code, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.error();
        }
    }

    /**
     * 加载对话框
     */
    public static void showLoadingDialog(Context context, String text, boolean isShowCancel) {
        // Closes any dialog still showing before the static reference is overwritten, because
        // after that it could no longer be reached.
        dismissLoadingDialog();
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        // The one flag controls both the back button and outside touches: false makes the dialog
        // closable only through dismissLoadingDialog.
        loadingDialog.setCanceledOnTouchOutside(isShowCancel);
        loadingDialog.setCancelable(isShowCancel);
        View contentView = LayoutInflater.from(context).inflate(R.layout.ns_loading, null);
        loadingDialog.setContentView(contentView);
        TextView tipTextView = (TextView) contentView.findViewById(R.id.tipTextView);
        tipTextView.setText(text);
        loadingDialog.show();
    }

    /**
     * <p>
     * 生成请求地址。
     * 先生成请求参数，在拼接成链接。
     * </p>
     */
    public static String buildUploadUrl() {

        String now = DialogUtils.getTimestampString();

        StringBuffer buffer = new StringBuffer(DomainConfigManager.Companion.getInstance()
                .toUploadUrl("https://upload.media-host.example/uploadImage.php"));
        // The literal 1 is joined as text. With packageSuffix "x" and timestamp "t", the unsigned
        // ncode input is "x1t", and with a token "k" it is "kx1t".
        buffer.append("?os=" + 1).append("&imei=" + AppGlobals.packageSuffix)
                .append("&reqtime=" + now);
        // 是否有token
        if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            buffer.append("&token=" + AppGlobals.currentUser.getToken())
                    .append("&ncode=" + DialogUtils.makeEncryptKey(AppGlobals.currentUser.getToken()
                            + AppGlobals.packageSuffix + 1 + now));
        } else {
            buffer.append("&ncode=" + DialogUtils.makeEncryptKey(AppGlobals.packageSuffix +
                    1 + now));
        }
        return buffer.append("&img_path=").append("videobgimg").append("&way=" + 1).toString();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // cancel() runs only while the dialog is showing. The reference is kept, so a later
            // call on a hidden dialog does nothing.
            loadingDialog.cancel();
        }
    }

    /**
     * 上传图片
     */
    public static void uploadImage(String imagePath, UploadCallback uploadCallback, String uploadUrl) {
        // A null path returns without calling the callback, so the caller gets no result at all.
        if (imagePath == null)
            return;
        String resultPath = imagePath;
        File file = new File(imagePath);
        // Files of 2,000,000 bytes or more are replaced by a compressed copy. For example, a
        // 2,500,000-byte file is passed to compressImage with size 2,500,000.
        if (file.length() >= 2000000) {
            int length = (int) new File(imagePath).length();
            resultPath = compressImage(imagePath, length);
        }
        LogUtil2.log("打印上传图片大小" + new File(imagePath).length() + "---" + new File(resultPath).length());
        // compressImage returns "" when it fails, and new File("") does not exist, so a failed
        // compression reaches onFailure here.
        if (new File(resultPath).exists()) {
            // An empty or null uploadUrl falls back to the signed URL from buildUploadUrl.
            if (!TextUtils.isEmpty(uploadUrl)) {
                uploadInBackground(uploadUrl, resultPath, uploadCallback);
            } else {
                uploadInBackground(buildUploadUrl(), resultPath, uploadCallback);
            }
        } else {
            uploadCallback.onFailure("压缩失败", "图片操作失败，请重试！");
        }
    }

    interface UploadCallback {
        void onFailure(String message, String errorContent);

        void onSuccess(String imghost);

    }

    /**
     * 上传图片-执行上传操作
     *
     * @param httpPost       上传请求
     * @param uploadCallback 上传结果回调
     */
    static void executeUpload(HttpPost httpPost, UploadCallback uploadCallback) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            // 设置超时时间
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
            HttpResponse response = httpClient.execute(httpPost);
            int code = response.getStatusLine().getStatusCode();
            // Any HTTP status other than 200 is reported with the status number as its message. An
            // HTTP 200 is then judged again by the JSON "code" inside the body.
            if (code == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(response.getEntity());
                int status = response.getStatusLine().getStatusCode();
                if (status == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int codeStatus = jsonObject.optInt("code");
                        String message = jsonObject.optString("message");
                        if (codeStatus == 200) {
                            ImageSuccessfullyUploadBean uploadBean = new Gson().fromJson(result, ImageSuccessfullyUploadBean.class);
                            // Only the parsed imgurl reaches onSuccess. A body that is not JSON or
                            // does not fit the bean lands in the catch below as a parse error.
                            uploadCallback.onSuccess(uploadBean.getImgurl());
                        } else {
                            uploadCallback.onFailure("" + message, "服务器返回图片上传出错");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadCallback.onFailure("" + e, "返回内容解析出错");
                    }
                }
            } else {
                LogUtil2.log("UploadImage", "上传文件失败");
                LogUtil2.logError("UploadImage", "Register Http Response Status Code:" + response.getStatusLine().getStatusCode());
                int status = response.getStatusLine().getStatusCode();
                uploadCallback.onFailure(String.valueOf(response.getStatusLine().getStatusCode()), "上传失败，网络错误！");
            }
        } catch (IllegalStateException e) {
            LogUtil2.log("UploadImage", "上传文件失败，IllegalStateException == " + e.toString());
            uploadCallback.onFailure(e.toString(), "上传失败，网络上传操作失败！");
            e.printStackTrace();
        } catch (IOException e) {
            LogUtil2.log("UploadImage", "上传文件失败，IOException == " + e.toString());
            uploadCallback.onFailure(e.toString(), "上传失败，网络上传操作失败！");
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * 图片压缩
     */
    public static String compressImage(String imgPath, int size) {
        if (TextUtils.isEmpty(imgPath)) {
            return "";
        }
        try {
            FileInputStream in = new FileInputStream(imgPath);
            File f = new File(DialogUtils.getReportDir(), "report_" + CommonUtil.getCurrentDateTime() + ".jpg");
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The integer division sets the decode step. 2,500,000 / 1,200,000 gives 2, so the
            // image is decoded at half width and height, and 2,000,000 gives 1, which decodes it
            // at full size.
            options.inSampleSize = size / 1200000;
            Bitmap photo = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The decoded bitmap is scaled by BitmapScaler with 500 and written as JPEG at quality
            // 100 to a new timestamped file in the report directory, whose path is returned.
            Bitmap newBitamp = BitmapScaler.scale(photo, 500);
            FileOutputStream out = new FileOutputStream(f);
            newBitamp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Both bitmaps are recycled right after the file is written, to release their pixel
            // memory before the upload starts.
            if (photo != null && !photo.isRecycled()) {
                photo.recycle();
                photo = null;
                Runtime.getRuntime().gc();
            }
            if (newBitamp != null && !newBitamp.isRecycled()) {
                newBitamp.recycle();
                newBitamp = null;
                Runtime.getRuntime().gc();
            }
            return f.getPath();
        } catch (IOException e) {
            e.toString();
            return "";
        }
    }

    /**
     * 子线程执行上传
     */
    public static void uploadInBackground(String url, String imagePath, UploadCallback uploadCallback) {
        // The upload task runs on a new thread that is not tracked, so this method returns at once
        // and gives no handle to cancel the upload.
        MultipartUploadTask multipartUploadTask = new MultipartUploadTask(url, imagePath, uploadCallback);
        new Thread(multipartUploadTask).start();
    }

    /**
     * [任务执行器]
     * 主线程执行任务
     */
    public static void runOnUiThread(Activity activity, ActionCallback actionCallback) {
        // The ActionCallback is wrapped in a PendingTaskRunnable and queued on the activity's main
        // thread.
        PendingTaskRunnable pendingTaskRunnable = new PendingTaskRunnable(actionCallback);
        activity.runOnUiThread(pendingTaskRunnable);
    }

    /**
     * 执行任务回调
     */
    interface ActionCallback {
        void execute();
    }
}
