/*
 * Runs gift effects for RoomWidgetController on the handler's thread. A delayed-gift message opens
 * the web view, a plain gift message plays a file animation, and other codes are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.bean.ChatMessage;

import java.io.File;

class GiftMessageHandler extends Handler {
    final RoomWidgetController controller;

    GiftMessageHandler(final RoomWidgetController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (msg) {
            // The cast runs before the what check, so every message sent here must carry a
            // ChatMessage or null in obj.
            ChatMessage chatMessage = (ChatMessage) msg.obj;
            int what = msg.what;

            if(what!=RoomWidgetController.MSG_GIFT_DELAYED) {
                switch (what) {
                    case RoomWidgetController.MSG_GIFT:

                        // The animation folder is the zip dir plus "/mgift" and the gift id, e.g.
                        // ".../mgift42" for gid 42, with 12000 passed as the second argument.
                        this.controller.playFileAnimation(
                                new File(AppUtils.getZipDir(this.controller.rootLayout.getContext()).getAbsolutePath() + "/mgift"
                                        + chatMessage.getGid()), 12000, this.controller.frameLayout);
                        break;
                }
            }else{
                this.controller.showGiftWebView(this.controller.frameLayout, chatMessage);
            }

        }
    }
}
