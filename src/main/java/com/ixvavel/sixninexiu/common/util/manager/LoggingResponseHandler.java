/*
 * Handles the gift-send reply for MoreVoiceSendGiftManager by logging it, forwarding the raw body
 * to the manager's soft-referenced SendGiftCallback, and posting message 1 to the manager's
 * handler. Message 1 is posted on failure, on a null body, on an unparsable body, and on every
 * code except the two excluded ones.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.annotation.SuppressLint;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.Logger;

import java.lang.ref.SoftReference;

import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

/**
 * 送礼响应处理器——打印日志，并按返回码决定是否发送消息 1。
 *
 */
public final class LoggingResponseHandler extends GsonResponseHandler<BaseResultInfo> {

    final MoreVoiceSendGiftManager owner;

    LoggingResponseHandler(MoreVoiceSendGiftManager owner) {
        this.owner = owner;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onFailure(
            int statusCode,
            @Nullable String errorMsg) {

        Logger.logDebug(owner.getTag(), "onFailure" +
                "    statusCode = " + statusCode + "         errorMsg  = " + errorMsg);

        this.owner.getHandler().sendEmptyMessage(1);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onSuccess(
            int statusCode,
            @Nullable String responseJsonStr,
            @Nullable BaseResultInfo resultEntity) {

        if (responseJsonStr != null) {

            Logger.logDebug(owner.getTag(), "onSuccess" +
                    "      statusCode = " + statusCode + "         rawJsonResponse  = " + responseJsonStr);
            // The callback is held through a SoftReference, so either the reference or its target
            // may be gone; both are checked, and the step is skipped quietly if either is missing.
            SoftReference callbackRef = owner.getCallback();
            if (callbackRef != null) {
                MoreVoiceSendGiftManager.SendGiftCallback sendGiftCallback = (MoreVoiceSendGiftManager.SendGiftCallback) callbackRef.get();
                if (sendGiftCallback != null) {
                    // The callback receives the body before the code is inspected, so it runs even
                    // for the codes that suppress message 1.
                    sendGiftCallback.onSuccess(responseJsonStr);
                }
            }

            try {
                JSONObject jsonObj = new JSONObject(responseJsonStr);
                // optInt yields 0 when the field is missing or not numeric, so such a body still
                // posts message 1; for example, code 4001 posts nothing, while code 200 or 0 posts
                // it.
                int code = jsonObj.optInt("code");

                /*返回码 4203、4001 时不发送消息*/
                if (code == 4203 || code == 4001) {

                } else {
                    this.owner.getHandler().sendEmptyMessage(1);
                }

            } catch (Exception e) {
                e.printStackTrace();
                this.owner.getHandler().sendEmptyMessage(1);
            }

        } else
            this.owner.getHandler().sendEmptyMessage(1);
    }
}
