/*
 * Handler that turns the string key sent with message 3910 or 3911 into a queued ChatMessage from
 * the owner's GiftMessageManager, and hands it with the same code to the GiftViewTask; the log
 * labels call these the down and up gift views.
 */
package com.ixvavel.sixninexiu.common;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class GiftViewHandler extends Handler {

    /**
     * Hold the last key received for each code; each new message overwrites it.
     */
    private String downKey=null;
    private String upKey=null;
    final GiftMessageManager.GiftViewTask callback;

     GiftViewHandler(GiftMessageManager.GiftViewTask uiDispatchHandler){
        super();
        this.callback=uiDispatchHandler;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3910:
                // msg.obj must be a String, or the cast throws ClassCastException.
                downKey=(String) msg.obj;
                LogUtil2.log("MBLiveGiftViewManager", "MESSAGE_GIFT_VIEW_DOWN" + "   " + "downKey = "+downKey);
                ChatMessage downMessage=callback.owner.pollByKey(downKey);
                callback.dispatch(downMessage, 3910);
                break;
            case 3911:
                upKey = (String) msg.obj;
                LogUtil2.log("MBLiveGiftViewManager", "MESSAGE_GIFT_VIEW_UP" + "   " + "upKey = "+upKey);
                ChatMessage upMessage=callback.owner.pollByKey(upKey);
                callback.dispatch(upMessage, 3911);
                break;
        }
    }
}
