/*
 * Handler that drives two gift display slots on its GiftViewManager, deciding when each slot
 * shows, counts up or hides. Messages 3910 and 3911 carry the next queued chat message for slot
 * one and slot two. Codes 10001 and 10002 are per-slot ticks that ask the owner for more while a
 * combo gift runs, and 10003 and 10004 hide a slot. A combo gift (isGroup 1) keeps its slot alive
 * by storing its key and ticking again, while a single gift shows once and hides after 2500 ms.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.ChatMessage;

class GiftQueueHandler extends Handler {
    final GiftViewManager owner;
    /**
     * Number of empty replies in a row for slot one since its last combo message; it resets to 0
     * on each combo hit, and once it passes 2 the next tick hides the slot.
     */
    private int firstCount = 0;
    /**
     * The same counter for slot two.
     */
    private int secondCount = 0;

    GiftQueueHandler(GiftViewManager giftViewManager) {
        this.owner = giftViewManager;
    }

    public void handleMessage(Message message) {
        ChatMessage chatMessage;
        switch (message.what) {
            // Slot one tick: while at most two empty replies have been seen, ask the owner to
            // dispatch 3910 with the pending combo key; otherwise hide the slot.
            case 10001:
                if (this.firstCount <= 2) {
                    GiftViewManager giftViewManager = this.owner;
                    giftViewManager.dispatchEvent(3910, giftViewManager.slotOnePendingMessage);
                    return;
                }
                this.owner.hideSlotOne();
                return;
            case 10002:
                if (this.secondCount <= 2) {
                    GiftViewManager giftViewManager = this.owner;
                    giftViewManager.dispatchEvent(3911, giftViewManager.slotTwoPendingMessage);
                    return;
                }
                this.owner.hideSlotTwo();
                return;
            // Posted 2500 ms after a single gift is shown on slot one.
            case 10003:
                this.owner.hideSlotOne();
                return;
            case 10004:
                this.owner.hideSlotTwo();
                return;
            // The queue replies 3910 and 3911 are handled in this nested switch; any other code is
            // ignored.
            default:
                switch (message.what) {
                    case 3910:
                        chatMessage = (ChatMessage) message.obj;
                        LogUtil2.log("MBLiveGiftViewManager", "1号展示位   从消息队列中取  chatMsg = " + this.owner.queueManager.buildKey(chatMessage));
                        if (chatMessage != null) {
                            // Combo message: a new gift is drawn only when its key differs from
                            // the pending key, so repeats of the same combo just update the count
                            // on the gift already shown.
                            if (chatMessage.getIsGroup() == 1) {
                                if (!this.owner.slotOnePendingMessage.equals(this.owner.queueManager.buildKey(chatMessage))) {
                                    this.owner.showSlotOneGift(chatMessage);
                                }
                                this.owner.updateGiftCount(3910, chatMessage);
                                this.firstCount = 0;
                                GiftViewManager giftViewManager2 = this.owner;
                                giftViewManager2.slotOnePendingMessage = giftViewManager2.queueManager.buildKey(chatMessage);
                                // Dropping the queued tick before posting a new one keeps a single
                                // pending tick for the slot, so a burst of combo messages does not
                                // multiply the polling.
                                this.owner.handler.removeMessages(10001);
                                this.owner.handler.sendEmptyMessageDelayed(10001, 800);
                                LogUtil2.log("MBLiveGiftViewManager", "1号展示位   第" + this.firstCount + "次    从消息队列中取  fristContinuousKey = " + this.owner.slotOnePendingMessage + " 连发礼物");
                                return;
                            }
                            // Single message: clearing the pending key makes a later empty reply
                            // stop polling instead of counting toward a hide.
                            this.owner.slotOnePendingMessage = "";
                            this.owner.handler.sendEmptyMessageDelayed(10003, 2500);
                            this.owner.showSlotOneGift(chatMessage);
                            if (chatMessage.getStreamerNum() == 0) {
                                this.owner.slotOneCount.setText("x1");
                            } else {
                                this.owner.slotOneCount.setText("x" + chatMessage.getStreamerNum());
                            }
                            if (this.owner.slotOneScaleAnim != null) {
                                this.owner.slotOneScaleAnim.start();
                            }
                            LogUtil2.log("MBLiveGiftViewManager", "1号展示位   第" + this.firstCount + "次    从消息队列中取  fristContinuousKey = " + this.owner.slotOnePendingMessage + " 单发礼物");
                            return;
                        } else if (!TextUtils.isEmpty(this.owner.slotOnePendingMessage)) {
                            this.firstCount++;
                            this.owner.handler.sendEmptyMessageDelayed(10001, 1000);
                            LogUtil2.log("MBLiveGiftViewManager", "1号展示位  连发礼物   第" + this.firstCount + "次    从消息队列中取  fristContinuousKey = " + this.owner.slotOnePendingMessage);
                            return;
                        } else {
                            return;
                        }
                    // Slot two mirrors slot one, using 3911, secondCount, the 10002 tick and the
                    // 10004 hide.
                    case 3911:
                        chatMessage = (ChatMessage) message.obj;
                        LogUtil2.log("MBLiveGiftViewManager", "2号展示位   从消息队列中取  chatMsg = " + this.owner.queueManager.buildKey(chatMessage));
                        if (chatMessage != null) {
                            if (chatMessage.getIsGroup() == 1) {
                                if (!this.owner.slotTwoPendingMessage.equals(this.owner.queueManager.buildKey(chatMessage))) {
                                    this.owner.showSlotTwoGift(chatMessage);
                                }
                                this.owner.updateGiftCount(3911, chatMessage);
                                this.secondCount = 0;
                                GiftViewManager giftViewManager3 = this.owner;
                                giftViewManager3.slotTwoPendingMessage = giftViewManager3.queueManager.buildKey(chatMessage);
                                this.owner.handler.removeMessages(10002);
                                this.owner.handler.sendEmptyMessageDelayed(10002, 800);
                                LogUtil2.log("MBLiveGiftViewManager", "2号展示位   第" + this.secondCount + "次    从消息队列中取  secondContinuousKey = " + this.owner.slotTwoPendingMessage + "  连发礼物");
                                return;
                            }
                            this.owner.slotTwoPendingMessage = "";
                            this.owner.handler.sendEmptyMessageDelayed(10004, 2500);
                            this.owner.showSlotTwoGift(chatMessage);
                            // As on slot one, a streamer count of 0 is shown as "x1".
                            if (chatMessage.getStreamerNum() == 0) {
                                this.owner.slotTwoCount.setText("x1");
                            } else {
                                this.owner.slotTwoCount.setText("x" + chatMessage.getStreamerNum());
                            }
                            if (this.owner.slotTwoScaleAnim != null) {
                                this.owner.slotTwoScaleAnim.start();
                            }
                            LogUtil2.log("MBLiveGiftViewManager", "2号展示位   从消息队列中取  chatMsg = " + this.owner.queueManager.buildKey(chatMessage) + "  单发礼物");
                            return;
                        } else if (!TextUtils.isEmpty(this.owner.slotTwoPendingMessage)) {
                            this.secondCount++;
                            this.owner.handler.sendEmptyMessageDelayed(10002, 1000);
                            LogUtil2.log("MBLiveGiftViewManager", "2号展示位   连发礼物   第" + this.secondCount + "次    从消息队列中取  secondContinuousKey = " + this.owner.slotTwoPendingMessage);
                            return;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
        }
    }
}
