/*
 * Runs the AR sticker queue of a GiftMessageManager on a Handler. Message 1 starts a gift through
 * the owner. Message 2 plays the next queued ChatMessage and re-posts message 2 to the owner's
 * cleanupHandler after that message's duration. Message 3 clears the sticker and resets the
 * owner's pending flag.
 */
package com.ixvavel.sixninexiu.common;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class ArGiftHandler extends Handler {
    final GiftMessageManager owner;

    ArGiftHandler(GiftMessageManager MBLiveArGiftManager){
        super();
        this.owner=MBLiveArGiftManager;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                owner.triggerArGift();
                break;
            case 2:
                // Polling an empty queue returns null, which ends the chain by sending message 3;
                // the listener is optional, and the delay chain continues without it.
                ChatMessage chatMessage = owner.anchorMessages.poll();
                if (chatMessage != null) {
                    if (owner.arGiftListener != null) {
                        LogUtil2.log("handlerArGift");
                        owner.arGiftListener.onStickerMessage(chatMessage);
                    }
                    long duration = owner.getDuration(chatMessage);
                    owner.cleanupHandler.sendEmptyMessageDelayed(2, duration);
                    LogUtil2.log("handlerArGift  size  = " + owner.anchorMessages.size() + "  time  = " + duration);
                }else {
                    owner.cleanupHandler.sendEmptyMessage(3);
                }
                break;
            case 3:
                if (owner.arGiftListener != null) {
                    LogUtil2.log("removeArGiftEffect");
                    owner.arGiftListener.onStickerCleared();
                }
                // Reset only once the queue has drained, on message 3.
                owner.arGiftPending = false;
                break;
        }
    }

}
