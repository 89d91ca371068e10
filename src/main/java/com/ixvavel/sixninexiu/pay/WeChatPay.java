/*
 * Wraps the WeChat open SDK to start a payment from a server-supplied JSON order. Either a normal
 * app payment request or a mini-program launch is sent. pay stores the caller's callback in a
 * field shared with handleResult, which later turns the SDK's integer result into exactly one
 * callback and then clears it. Errors found before sending are reported at once through the
 * ERROR_* codes.
 */
package com.ixvavel.sixninexiu.pay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WeChatPay {
    public static final int ERROR_INVALID_PARAM = 2;
    public static final int ERROR_NOT_INSTALLED = 1;
    public static final int ERROR_PAY_FAILED = 3;
    /**
     * Set only by init. getInstance returns null until init has run.
     */
    private static WeChatPay instance;
    private IWXAPI api;
    private PayCallback callback;

    public interface PayCallback {
        void onCancel();

        void onError(int i);

        void onSuccess();
    }

    public WeChatPay(Context context, String appId) {
        this.api = WXAPIFactory.createWXAPI(context, null);
        this.api.registerApp(appId);
    }

    /**
     * Only the first call creates the instance. Later calls, even with a different appId, keep the
     * existing one.
     */
    public static void init(Context context, String appId) {
        if (instance == null) {
            instance = new WeChatPay(context, appId);
        }
    }

    /**
     * Requires both an installed WeChat app and a supported-API level at or above this threshold;
     * otherwise pay reports ERROR_NOT_INSTALLED.
     */
    private boolean isWxAvailable() {
        return this.api.isWXAppInstalled() && this.api.getWXAppSupportAPI() >= 570425345;
    }

    public static WeChatPay getInstance() {
        return instance;
    }

    public IWXAPI getApi() {
        return this.api;
    }

    public void pay(JSONObject obj, PayCallback callback) {
        // Stored before any check, so a later pay call replaces a callback still waiting for
        // handleResult.
        this.callback = callback;
        if (isWxAvailable()) {
            // Each of the seven signed order fields must be non-empty; a missing key also counts,
            // because optString returns "" for it.
            if (TextUtils.isEmpty(obj.optString("appid")) || TextUtils.isEmpty(obj.optString("partnerid")) || TextUtils.isEmpty(obj.optString("prepayid")) || TextUtils.isEmpty(obj.optString("package")) || TextUtils.isEmpty(obj.optString("noncestr")) || TextUtils.isEmpty(obj.optString("timestamp")) || TextUtils.isEmpty(obj.optString("sign"))) {
                if (callback != null) {
                    callback.onError(2);
                    return;
                }
                return;
            }
            String appletsid = obj.optString("wx_appletsid");
            String appletspath = obj.optString("wx_appletspath");
            // A mini-program is launched only when wx_appletsid is set and wx_appletspath is
            // empty. With no id, or with a non-empty path, the normal PayReq is sent.
            if (TextUtils.isEmpty(appletsid) || !TextUtils.isEmpty(appletspath)) {
                PayReq req = new PayReq();
                req.appId = obj.optString("appid");
                req.partnerId = obj.optString("partnerid");
                req.prepayId = obj.optString("prepayid");
                req.packageValue = obj.optString("package");
                req.nonceStr = obj.optString("noncestr");
                req.timeStamp = obj.optString("timestamp");
                req.sign = obj.optString("sign");
                this.api.sendReq(req);
                return;
            }
            // The path field is empty on this branch, and type 0 is passed as the mini-program
            // type.
            WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
            req1.userName = appletsid;
            req1.path = appletspath;
            req1.miniprogramType = 0;
            this.api.sendReq(req1);
            return;
        }
        if (this.callback != null) {
            this.callback.onError(1);
        }
    }

    /**
     * Maps 0 to onSuccess, -1 to onError(ERROR_PAY_FAILED) and -2 to onCancel; other codes trigger
     * no callback. The callback is cleared in every case, so one payment result is delivered at
     * most once.
     */
    public void handleResult(int code) {
        if (this.callback == null) {
            return;
        }
        if (code == 0) {
            this.callback.onSuccess();
        } else if (code == -1) {
            this.callback.onError(3);
        } else if (code == -2) {
            this.callback.onCancel();
        }
        this.callback = null;
    }
}
