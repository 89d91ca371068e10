/*
 * Turns the server's JSON reply to a gift send into updates on the gift panel, the current user
 * and the room. The task is built with the reply text and the GiftImageHandler whose owner (a
 * RoomGiftManager) holds the panel's views, adapter, tab state and handler. run first moves itself
 * to the main thread, then branches on the reply code. Code 200 updates either the counters for
 * gift id 2000424, or the user's money and the local stock count for any other gift, then
 * refreshes tabs, the broadcast and the wealth level. Any other code maps to a toast or dialog,
 * and errors are caught and printed, ending the run.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.GiftGridAdapter;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;

import org.json.JSONObject;

class GiftSendResultTask implements Runnable {
    /**
     * Raw reply body; when it is null, run does nothing.
     */
    final String response;
    /**
     * Gives access to the owner panel, the gift that was sent, the send count and the weak
     * reference to the stock count view.
     */
    final GiftImageHandler giftHandler;

    GiftSendResultTask(GiftImageHandler giftImageHandler, String str) {
        this.giftHandler = giftImageHandler;
        this.response = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        // ThreadUtil.execute runs this on the shared pool; the reply works on the panel's views,
        // so it is run again on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtil.post(this);
            return;
        }
        if (this.response != null) {
            try {
                JSONObject jSONObject = new JSONObject(this.response);
                // optInt yields 0 when "code" is absent, which falls through to the default toast.
                int optInt = jSONObject.optInt("code");
                String optString = jSONObject.optString("message");
                if (optInt == 200) {
                    // If "data" is missing this is null, the next call throws, and the catch ends
                    // the run with no UI change.
                    JSONObject optJSONObject2 = jSONObject.optJSONObject("data");
                    // This gift id is tracked through the have, remain and remaintime counters
                    // instead of through the user's money.
                    if (optJSONObject2.optInt("gid") == 2000424) {
                        int optInt2 = optJSONObject2.optInt("have");
                        int optInt3 = optJSONObject2.optInt("remaintime");
                        int optInt4 = optJSONObject2.optInt("remain");
                        GiftGridAdapter giftAdapter = this.giftHandler.owner.getGiftAdapter();
                        if (giftAdapter != null) {
                            giftAdapter.updateFirstGift(optInt2, optInt3, optInt4);
                        }
                        // When remain is nonzero, a countdown is running and nothing is in hand,
                        // message 1 is posted on the owner's handler one second later and the send
                        // button shows remaintime. When remain is 0, the send layout is put in
                        // state 2 with the daily-limit text.
                        if (optInt4 != 0) {
                            if (optInt3 != 0 && optInt2 == 0) {
                                this.giftHandler.owner.handler.sendEmptyMessageDelayed(1, 1000L);
                                if (!(this.giftHandler.owner.giftBottomLayout == null || this.giftHandler.owner.giftBottomLayout.getSendLayout() == null)) {
                                    this.giftHandler.owner.giftBottomLayout.getSendLayout().updateFreeSendCountdown(optInt3);
                                }
                            }
                        } else if (!(this.giftHandler.owner.giftBottomLayout == null || this.giftHandler.owner.giftBottomLayout.getSendLayout() == null)) {
                            this.giftHandler.owner.giftBottomLayout.getSendLayout().updateSendState(2, "今日已达上限");
                        }
                        this.giftHandler.owner.updateTab(0, false, "66 >>");
                        RoomGiftManager fullHybridFragment = this.giftHandler.owner;
                        // The owner's balance becomes the have count, and the same count is passed
                        // on to AppConfig.addFlowerCount.
                        fullHybridFragment.myBalance = optInt2;
                        AppConfig.getInstance().addFlowerCount(this.giftHandler.owner.myBalance);
                    } else {
                        long optLong = optJSONObject2.optLong("srcmoney");
                        long optLong2 = optJSONObject2.optLong("srctokencoin");
                        int optInt5 = optJSONObject2.optInt("srcwealthlevel");
                        // Balances after the send, as reported by the server, overwrite the cached
                        // user values.
                        AppGlobals.currentUser.setMoney(optLong);
                        AppGlobals.currentUser.setTokencoin(optLong2);
                        AppGlobals.currentUser.setWealthlevel(optInt5);
                        this.giftHandler.owner.hideBottomSend();
                        // The shown count drops by the number sent only when the handler was told
                        // to decrement stock and the count view still exists.
                        if (this.giftHandler.decreaseCount && this.giftHandler.countViewRef != null && this.giftHandler.countViewRef.get() != null) {
                            TextView textView = (TextView) this.giftHandler.countViewRef.get();
                            // The view's text must parse as a plain number, or Long.valueOf throws
                            // and the catch skips every later step. Example: text "10" with
                            // sendCount "3" gives 7, which is shown; text "3" gives 0, which takes
                            // the sold-out path.
                            long longValue = Long.valueOf(textView.getText().toString()).longValue() - Long.valueOf(this.giftHandler.sendCount).longValue();
                            if (longValue > 0) {
                                textView.setText(CommonUtil.formatCountLong(longValue));
                            } else {
                                // At zero or below, the count is still written; then the gift info
                                // and count view are hidden, the selection is cleared with state
                                // 3, and the pending send is cancelled.
                                textView.setText(CommonUtil.formatCountLong(longValue));
                                if (this.giftHandler.owner.giftBottomLayout != null) {
                                    this.giftHandler.owner.giftBottomLayout.setGiftInfoVisible(false);
                                }
                                textView.setVisibility(View.INVISIBLE);
                                this.giftHandler.owner.getBroadcastManager();
                                if (!(this.giftHandler.owner.giftBottomLayout == null || this.giftHandler.owner.giftBottomLayout.getSendLayout() == null)) {
                                    this.giftHandler.owner.giftBottomLayout.getSendLayout().selectGift(null, this.giftHandler.owner.countCheckedMics(), this.giftHandler.owner.roomInfo);
                                    this.giftHandler.owner.giftBottomLayout.getSendLayout().updateSendState(3, "");
                                }
                                this.giftHandler.owner.cancelSend();
                            }
                        }
                    }
                    // The send broadcast goes out only when the sender is not the room's own
                    // artist.
                    if (this.giftHandler.owner.roomInfo != null && AppGlobals.currentUser != null && this.giftHandler.owner.roomInfo.getArtistuid() != AppGlobals.currentUser.getUid()) {
                        BroadcastHelper.getInstance().sendBroadcast("action_live_room_send_gift");
                    }
                    this.giftHandler.owner.updateTab(this.giftHandler.owner.selectedTab, false, "77 >>");
                    // The defaults of -1 and "0" mean that a reply without srcwealthlevel leaves
                    // the wealth fields untouched.
                    int optInt6 = optJSONObject2.optInt("srcwealthlevel", -1);
                    String optString2 = optJSONObject2.optString("srcwealth", "0");
                    if (optInt6 > -1 && AppGlobals.currentUser != null) {
                        AppGlobals.currentUser.setWealthlevel(optInt6);
                        // srcwealth arrives as a string; a non-numeric value throws here and is
                        // caught below.
                        AppGlobals.currentUser.setWealth(Long.valueOf(optString2));
                        // The next-level value stored on the user is the threshold that
                        // WealthLevelHelper gives for the new level.
                        AppGlobals.currentUser.setNextlevelvalues(String.valueOf(WealthLevelHelper.INSTANCE.getLevelThreshold(optInt6)));
                        this.giftHandler.owner.experienceLayout.updateExperienceLevel(optInt6, optString2, this.giftHandler.decreaseCount, this.giftHandler.owner.selectedGift, this.giftHandler.owner.roomInfo, this.giftHandler.owner.giftCount, this.giftHandler.owner.countCheckedMics(), this.giftHandler.countViewRef);
                    }
                } else {
                    // Fallback text for the default case when the reply carries no message.
                    String optString3 = jSONObject.optString("message", "送礼失败");
                    switch (optInt) {
                        case 4001:
                            // Code 4001 picks one of two toasts by the id of the gift that was
                            // sent.
                            if (this.giftHandler.gift.getGid() == 2000620) {
                                ToastUtils.showToast("您当前未有真爱礼物");
                                return;
                            } else {
                                ToastUtils.showToast("您当前未有鲜花");
                                return;
                            }
                        case 4202:
                            // In landscape inside the chat fragment, the popup is closed and the
                            // screen toggled before the balance dialog appears.
                            if (this.giftHandler.owner.liveRoomHost != null && CommonUtil.isLandscape() && (this.giftHandler.owner.liveRoomHost instanceof LiveRoomChatFragment)) {
                                this.giftHandler.owner.dismissPopup();
                                ((LiveRoomChatFragment) this.giftHandler.owner.liveRoomHost).clickScreenButton();
                            }
                            if (this.giftHandler.owner.context != null) {
                                // The whole reply is passed on so the balance handling can read
                                // its own fields.
                                this.giftHandler.owner.handleBalanceNotEnough(this.giftHandler.owner.context, jSONObject);
                                return;
                            }
                            return;
                        case 4203:
                            ToastUtils.showToast("库存道具不足");
                            return;
                        case 4204:
                            ToastUtils.showToast("爱心不足");
                            return;
                        case 9002:
                        case 9003:
                            if (this.giftHandler.owner.context != null) {
                                // Both codes open the same dialog, which is told which one through
                                // the code passed as text.
                                this.giftHandler.owner.showIdentityDialog(this.giftHandler.owner.context, String.valueOf(optInt), jSONObject.optString("message"));
                                return;
                            }
                            return;
                        case 9501:
                            ToastUtils.showToast(optString);
                            // Marks the owner so it reloads its data.
                            this.giftHandler.owner.needsRefresh = true;
                            return;
                        default:
                            ToastUtils.showToast(optString3);
                            return;
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
