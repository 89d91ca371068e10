/*
 * Receives the result of a third-party authorization from UMShareAPI and turns it into a
 * ThirdPartyLoginCallback call. onComplete checks the platform's identifier and token in the
 * returned map. When both are present, it passes them to the matching callback method for WeChat,
 * Weibo or QQ; otherwise it shows a retry toast in the activity. onCancel and onError both end in
 * callback.onCancel, and onError first derives a short message from the Throwable. The activity is
 * held through a SoftReference, and each use first checks that it is still present.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * UMShareAPI authorization callback listener.
 */
class ThirdPartyAuthListener implements UMAuthListener {
    final ThirdPartyLoginManager owner;
    /**
     * Soft reference to the context passed to authorize; it may be cleared, so each use checks
     * get() for null first.
     */
    final SoftReference activityRef;
    final UMShareAPI shareApi;
    final ThirdPartyLoginManager.ThirdPartyLoginCallback callback;

    ThirdPartyAuthListener(ThirdPartyLoginManager owner, SoftReference activityRef,
            UMShareAPI shareApi, ThirdPartyLoginManager.ThirdPartyLoginCallback callback) {
        this.owner = owner;
        this.activityRef = activityRef;
        this.shareApi = shareApi;
        this.callback = callback;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Platform authorization started
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        LogUtil2.log("LogginErr 1----" + action);
        if (callback != null) {
            callback.onCancel("授权失败,您已取消授权");
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // An action of 1 starts doOauthVerify again with this same listener, which leads to a
        // further onComplete; the data handling below still runs for the current call.
        if (action == 1) {
            if (activityRef != null && activityRef.get() != null) {
                shareApi.doOauthVerify((Activity) activityRef.get(), platform, this);
            }
        }

        if (data != null && callback != null) {
            switch (platform) {
                case WEIXIN:
                    // WeChat needs both unionid and access_token; if either is empty, the user
                    // sees a retry toast and no callback is made.
                    if (TextUtils.isEmpty(data.get("unionid")) || TextUtils.isEmpty(data.get("access_token"))) {
                        if (activityRef != null && activityRef.get() != null) {
                            ToastUtils.showToastInContext((Activity) activityRef.get(), "获取数据出错,请重试!");
                        }
                    } else {
                        callback.wxLoginCallBack(
                            data.get("unionid").toString(),
                            data.get("access_token"),
                            "weixin"
                        );
                    }
                    break;
                case SINA:
                    // Weibo uses the keys uid and accessToken, unlike the access_token key used by
                    // the other two platforms.
                    if (TextUtils.isEmpty(data.get("uid")) || TextUtils.isEmpty(data.get("accessToken"))) {
                        if (activityRef != null && activityRef.get() != null) {
                            ToastUtils.showToastInContext((Activity) activityRef.get(), "获取数据出错,请重试!");
                        }
                    } else {
                        callback.sinaCallBack(
                            data.get("uid").toString(),
                            data.get("accessToken"),
                            "weibo"
                        );
                    }
                    break;
                case QQ:
                    if (TextUtils.isEmpty(data.get("openid")) || TextUtils.isEmpty(data.get("access_token"))) {
                        if (activityRef != null && activityRef.get() != null) {
                            ToastUtils.showToastInContext((Activity) activityRef.get(), "获取数据出错,请重试!");
                        }
                    } else {
                        // QQ also passes unionid, which may be null or empty because only openid
                        // and access_token are checked.
                        callback.qqCallBack(
                            data.get("openid").toString(),
                            data.get("access_token"),
                            data.get("unionid"),
                            "qq"
                        );
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        LogUtil2.log("LogginErr----" + action + t);
        String errorMessage = "";
        // Without the marker, the generic login_error_two text is used. With it, the text after
        // the 5-character marker is taken, so "...错误信息：网络异常" yields "网络异常". Any result over 10
        // characters is replaced by login_error_one.
        if (t.toString().indexOf("错误信息：") == -1) {
            if (AppGlobals.appContext != null) {
                errorMessage = AppGlobals.appContext.getString(R.string.login_error_two);
            }
        } else {
            errorMessage = t.toString().substring(
                t.toString().indexOf("错误信息：") + 5
            );
            if (errorMessage.length() > 10) {
                if (AppGlobals.appContext != null) {
                    errorMessage = AppGlobals.appContext.getString(R.string.login_error_one);
                }
            }
        }

        // Use the part of the message before "点击查看" when present
        if (t != null) {
            String message = t.getMessage();
            if (!TextUtils.isEmpty(message) && message.contains("点击查看")) {
                // This replaces whatever was derived from toString above, and it reads getMessage
                // rather than toString.
                errorMessage = message.substring(0, message.indexOf("点击查看"));
            }
        }

        // Errors reach the caller through onCancel, the same path as a cancel by the user.
        if (callback != null) {
            callback.onCancel(errorMessage);
        }
    }
}
