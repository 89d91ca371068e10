/*
 * Carries the state of one gift request into its reply. On success, the response text and this
 * handler, with its owner, flag, reference, count string and gift, go to a GiftSendResultTask
 * queued through ThreadUtil.execute. A failed request changes nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.net.TokenTimeoutHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.SoftReference;

class GiftImageHandler extends TokenTimeoutHandler {

    final RoomGiftManager owner;

    final boolean decreaseCount;

    final SoftReference countViewRef;

    final String sendCount;

    final GiftInfo gift;

    /**
     * Each argument is kept under a different name: isFirst becomes decreaseCount, imageRef
     * becomes countViewRef and url becomes sendCount.
     */
    GiftImageHandler(RoomGiftManager owner, boolean isFirst, SoftReference imageRef, String url, GiftInfo giftInfo) {
        super();
        this.owner = owner;
        this.decreaseCount = isFirst;
        this.countViewRef = imageRef;
        this.sendCount = url;
        this.gift = giftInfo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        ThreadUtil.execute(new GiftSendResultTask(this, responseString));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }
}
