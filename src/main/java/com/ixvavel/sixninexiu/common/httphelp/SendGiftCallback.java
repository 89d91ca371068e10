/*
 * Handles a gift-send response by status. A 200 broadcasts a send-gift action, may clear the
 * current user's new-user gift popup flag, then runs successCallback. A 4202 runs
 * alternateCallback, and any other status toasts the server message. Transport failures toast the
 * error text.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.NewUserInteractionBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class SendGiftCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    /**
     * Only the value 1 enables clearing the popup flag; null or any other value leaves it alone.
     */
    final Integer newUserFlag;
    final Function0 successCallback;
    final Function0 alternateCallback;

    SendGiftCallback(Integer newUserFlag, Function0 successCallback,
                      Function0 alternateCallback) {
        this.newUserFlag = newUserFlag;
        this.successCallback = successCallback;
        this.alternateCallback = alternateCallback;
    }

    @Override
    public void onFailure(int code, @Nullable String responseString) {
        ToastUtils2.showToast(responseString);
    }

    @Override
    public void onSuccess(int code, @Nullable String responseString, @Nullable String requestUrl,
                         @Nullable BaseResultInfo resultInfo) {
        if (code == 200) {
            // The broadcast goes out before successCallback runs.
            BroadcastHelper.getInstance().send("action_live_room_send_gift");
            UserBase user = AppGlobals.currentUser;
            // newUserFlag is null-checked before the == 1 comparison because unboxing a null
            // Integer would throw NullPointerException.
            if (user != null && user.getRegNewUserInfo() != null &&
                newUserFlag != null && newUserFlag == 1) {
                // currentUser is read again, and its new-user info is re-checked for null, before
                // the setter is called.
                UserBase current = AppGlobals.currentUser;
                NewUserInteractionBean regNewUserInfo = current != null ? current.getRegNewUserInfo() : null;
                if (regNewUserInfo != null) {
                    regNewUserInfo.setHasSendGiftPop(false);
                }
            }
            if (successCallback != null) {
                successCallback.invoke();
            }
        } else if (code == 4202) {
            if (alternateCallback != null) {
                alternateCallback.invoke();
            }
        } else {
            // Example: status 500 with a parsed body shows that body's message. Without a body,
            // null is passed to the toast.
            ToastUtils2.showToast(resultInfo != null ? resultInfo.getMessage() : null);
        }
    }
}
