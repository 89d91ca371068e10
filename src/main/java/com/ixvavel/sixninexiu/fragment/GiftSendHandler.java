/*
 * Handles the HTTP reply to sending a gift from VideoInfoFragment. The body is parsed as
 * BaseResultInfo, and on code 200 a danmu line is added that names the current user, the gift, the
 * count and the total price.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

class GiftSendHandler
extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final int count;
    final GiftInfo gift;
    final VideoInfoFragment owner;

    @Override
    protected BaseResultInfo parseResponse(String string, boolean bl) {
        // Malformed JSON gives null, and onSuccess then takes its branch for a missing result.
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(string, BaseResultInfo.class);
        }
        catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
        return null;
    }

    /**
     * gift and count are used only to build the danmu text.
     */
    GiftSendHandler(VideoInfoFragment attentionListFragment, GiftInfo giftInfo, int n) {
        this.owner = attentionListFragment;
        this.gift = giftInfo;
        this.count = n;
    }

    @Override
    public void onFailure(int n, Header[] headerArray, Throwable throwable, String string, BaseResultInfo baseResultInfo) {
        // A failed request only prints the stack trace and tells the user nothing.
        throwable.printStackTrace();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int n, Header[] headerArray, String string, BaseResultInfo baseResultInfo) {
        if (baseResultInfo != null) {
            if (baseResultInfo.getCode() == 200) {
                AppUtils.logMessage("\u8d60\u9001\u6210\u529f");
                // A detached fragment has no context, so no danmu is added.
                if (this.owner.getContext() == null) {
                    return;
                }
                // The total is unit price times count. A price of 10 with count 3 gives "x3" and
                // "30".
                String content = this.owner.getContext().getString(R.string.video_send_gift_content,
                        AppGlobals.currentUser.getNickname(), this.gift.getName(), "x" + this.count,
                        "" + this.gift.getPrice() * this.count);
                this.owner.addDanmu(content);
            } else {
                AppUtils.logMessage("\u8d60\u9001\u5931\u8d25\uff1a" + baseResultInfo.getMessage());
            }
        } else {
            AppUtils.logMessage("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
    }
}
