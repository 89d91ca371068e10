/*
 * Starts third-party authorization for a platform through UMShareAPI and delivers the results to a
 * ThirdPartyLoginCallback through a ThirdPartyAuthListener. getInstance creates one shared
 * instance lazily. authorize asks UMShareAPI whether the platform is already authorized for the
 * activity. If it is, authorize calls deleteOauth; otherwise it calls doOauthVerify, with the same
 * listener in both cases.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.SoftReference;

/**
 * 第三方登录管理器.
 *
 * <p>处理微信、微博、QQ等第三方平台的授权登录.
 *
 */
public class ThirdPartyLoginManager {

    private static volatile ThirdPartyLoginManager instance;

    private ThirdPartyLoginManager() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static synchronized ThirdPartyLoginManager getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyLoginManager.class) {
                if (instance == null) {
                    instance = new ThirdPartyLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 第三方登录授权
     *
     * @param shareApi 友盟分享API实例
     * @param context  上下文
     * @param platform 登录平台
     * @param callback 登录回调
     */
    public void authorize(UMShareAPI shareApi, Context context, SHARE_MEDIA platform,
            ThirdPartyLoginCallback callback) {
        if (SHARE_MEDIA.QQ == platform) {
            // For QQ, the Tencent SDK permission flag is set to true before any authorization
            // call.
            Tencent.setIsPermissionGranted(true);
        }

        // The context must be an Activity because it is cast at each use; the listener gets the
        // same soft reference, so both check whether it is still available.
        SoftReference activityRef = new SoftReference(context);
        boolean authorized = false;

        try {
            if (activityRef.get() != null) {
                authorized = UMShareAPI.get(AppGlobals.application).isAuthorize(
                    (Activity) activityRef.get(), platform);
            }

            ThirdPartyAuthListener authListener = new ThirdPartyAuthListener(
                this, activityRef, shareApi, callback);

            if (authorized) {
                if (activityRef.get() != null) {
                    shareApi.deleteOauth((Activity) activityRef.get(), platform, authListener);
                }
            } else {
                if (activityRef.get() != null) {
                    shareApi.doOauthVerify((Activity) activityRef.get(), platform, authListener);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // 异常埋点：友盟微博登录
            CrashReport.postCatchedException(new Exception("友盟微博登录异常埋点 messaage = " + e.getMessage()));
        }
    }

    /**
     * 第三方登录回调接口
     */
    public interface ThirdPartyLoginCallback {
        void sinaCallBack(String uid, String token, String platform);

        void wxLoginCallBack(String unionId, String token, String platform);

        void qqCallBack(String openId, String token, String unionId, String platform);

        void onCancel(String message);
    }
}
