/*
 * Handles the outcome of an IM login for TxImUikitWrapper. On failure it shows messages for two
 * known error codes, reports the error, and may schedule a retry through the wrapper's handler
 * with message 6, which ImLoginRetryHandler turns into another login. On success it fetches push
 * tokens and face info, refreshes the profile and the message listener, and announces the login
 * through broadcasts and an EventBus NoticeEvent of type 100.
 */
package com.ixvavel.sixninexiu.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.push.PushTokenManager;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.greenrobot.eventbus.EventBus;

class ImLoginCallback implements IUIKitCallBack {
    final TxImUikitWrapper imManager;
    final String uid;
    final boolean retryEnabled;
    final String userSig;

    ImLoginCallback(TxImUikitWrapper imManager, String uid, boolean retryEnabled, String userSig) {
        this.imManager = imManager;
        this.uid = uid;
        this.retryEnabled = retryEnabled;
        this.userSig = userSig;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        LogUtil2.info("sdvsvsdvds", "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
        if (errCode == 70014) {
            ToastUtils.show("IM环境错误，当前为测试环境");
        } else if (errCode == 72000) {
            ToastUtils.show("code = " + errCode + "      ，您当前应用为体验版，日活跃用户数（DAU）超过免费额度  ");
        }
        imManager.reportMsgError("uid=" + uid + "    code=" + errCode + "    desc=" + errMsg);
        // retry the login once more through the handler
        if (retryEnabled && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(userSig)) {
            // Each scheduled retry increments loginCount, so once it exceeds 1 no further retries
            // are sent.
            if (imManager.loginCount <= 1) {
                imManager.handler.sendEmptyMessage(6);
                imManager.loginCount++;
            }
        }
        // Without retry the user is told to log in again. With retry enabled but uid or userSig
        // empty, nothing is scheduled and no toast is shown.
        if (!retryEnabled) {
            ToastUtils2.show("IM登录未成功，请重新登录！");
        }
    }

    @Override
    public void onSuccess(Object obj) {
        LogUtil2.info("sdvsvsdvds", "成功");
        // Exceptions from fetching the other push token are swallowed so the remaining success
        // steps still run.
        try {
            TPNSManager.INSTANCE.fetchOtherPushToken(AppGlobals.appContext);
        } catch (Exception e) {
        }
        imManager.fetchUserFaceInfo();
        PushTokenManager.getInstance().pushTokenToIM();
        if (obj != null) {
            LogUtil2.print("onSuccess = " + obj.toString());
        }
        // Both broadcasts go out before the profile sync and the message listener registration
        // below.
        BroadcastHelper.getInstance().sendBroadcast("action_task_refresh_gamelist", 1048581, null);
        BroadcastHelper.getInstance().sendBroadcast("ACTION_IM_LOGIN_SUCCEED", 1048581, null);
        TxImUikitWrapper.syncSelfProfile();
        imManager.addMessageListener();
        if (obj != null) {
            LogUtil2.print("onSuccess = " + obj.toString());
        }
        EventBus.getDefault().post(new NoticeEvent(100, null, null, null, 0L, false));
    }
}
