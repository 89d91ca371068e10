/*
 * Handles the server reply to a gift send. The JSON string is parsed; code 200 updates balances,
 * the gift grid and the sender's wealth level through the RoomGiftManager, and other codes show a
 * toast or hand off to a dialog or runnable. Gift id 2000424 is counted from the reply's have,
 * remaintime and remain fields. Every other gift updates the user's money and, for special gifts,
 * the balance TextView reached through the soft reference. Any exception thrown along the way is
 * printed and ends handling.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.GiftGridAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.manager.MoreVoiceSendGiftManager;

import java.lang.ref.SoftReference;

import androidx.annotation.NonNull;

import org.json.JSONObject;

class GiftSendResponseHandler implements MoreVoiceSendGiftManager.SendGiftCallback {
    final RoomGiftManager this_;
    /**
     * Soft reference to the balance TextView; it can be cleared, so it is checked before the
     * balance is read.
     */
    final SoftReference tvMyMoney;
    final boolean isSpecialGift;
    final String chongzhiMoney;
    final GiftInfo gift_info;
    final View view;

    GiftSendResponseHandler(RoomGiftManager roomGiftManager, SoftReference softReference, boolean isSpecialGift, String chongzhiMoney, GiftInfo gift_info, View view) {
        this_ = roomGiftManager;
        this.tvMyMoney = softReference;
        this.isSpecialGift = isSpecialGift;
        this.chongzhiMoney = chongzhiMoney;
        this.gift_info = gift_info;
        this.view = view;
    }


    @Override
    public void onSuccess(@NonNull String s) {
        // A null reply does nothing. A missing data object, or a balance text that is not a plain
        // number, throws, and the catch at the end stops handling.
        if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
						if (code == 200) {
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            if (dataObj.optInt("gid") == 2000424) {
                                int heart = dataObj.optInt("have");
                                int nexttime = dataObj.optInt("remaintime");
                                int remain = dataObj.optInt("remain");
                                GiftGridAdapter adapter = this_.getGiftAdapter(); if (adapter != null) {
                                    adapter.updateFirstGift(heart, nexttime, remain);
                                }
                                // When the count has run out but a wait time remains, message 1 is
                                // queued on the manager's handler one second later.
                                if (nexttime != 0 && heart == 0) {
                                    this_.handler.sendEmptyMessageDelayed(1, 1000);
                                }
                                this_.updateTab(0, false, "88 >>");
                                // myBalance becomes the have count, and that count is also added
                                // to the AppConfig flower total.
                                this_.myBalance = heart;
                                AppConfig.getInstance().addFlowerCount(this_.myBalance);
                            }else { long srcMoney = dataObj.optLong("srcmoney"); long srctokencoin = dataObj.optLong("srctokencoin"); int srcWealthLevel = dataObj.optInt("srcwealthlevel");
                                AppGlobals.currentUser.setMoney(srcMoney);
                                AppGlobals.currentUser.setTokencoin(srctokencoin);
                                AppGlobals.currentUser.setWealthlevel(srcWealthLevel);
                                this_.hideBottomSend();
                                if(tvMyMoney != null && tvMyMoney.get() != null){
                                    long currentMoney = Long.valueOf(((TextView) tvMyMoney.get()).getText().toString());
                                    if(isSpecialGift){
                                        // Special gifts subtract chongzhiMoney from the shown
                                        // balance. Example: 1000 shown minus 300 leaves 700, and
                                        // only the text changes. 300 minus 300 leaves 0, which
                                        // hides the gift info and balance, clears the selected
                                        // gift, sets send state 3 and cancels the send.
                                        currentMoney = currentMoney - Long.valueOf(chongzhiMoney);
									if (currentMoney >0) {
                                            ((TextView) tvMyMoney.get()).setText(CommonUtil.formatCountLong(currentMoney));
									}else { ((TextView) tvMyMoney.get()).setText(CommonUtil.formatCountLong(currentMoney));
                                        if(this_.giftBottomLayout != null){ this_.giftBottomLayout.setGiftInfoVisible(false); }
                                            ((TextView) tvMyMoney.get()).setVisibility(View.INVISIBLE);
                                            this_.getBroadcastManager();
                                            if(this_.giftBottomLayout != null){
                                                if(this_.giftBottomLayout.getSendLayout() != null){
                                                    this_.giftBottomLayout.getSendLayout().selectGift(null, this_.countCheckedMics(), this_.roomInfo);
                                                    this_.giftBottomLayout.getSendLayout().updateSendState(3, "");
                                                }
                                            }
                                            this_.cancelSend();
                                        }
                                    }
                                }
                            }
                            // Runs after either gift branch, so the selected tab is refreshed in
                            // both cases.
                            this_.updateTab(this_.selectedTab, false, "99 >>");
                            // A reply without srcwealthlevel yields -1 and skips the wealth
                            // update; srcwealth defaults to "0". The next-level value comes from
                            // WealthLevelHelper for the new level.
                            int sourcewealthlevel = dataObj.optInt("srcwealthlevel", -1);
						String sourcewealthvalue = dataObj.optString("srcwealth", "0"); if (sourcewealthlevel > -1) {
                                if(AppGlobals.currentUser != null){
                                    AppGlobals.currentUser.setWealthlevel(sourcewealthlevel);
                                    AppGlobals.currentUser.setWealth(Long.valueOf(sourcewealthvalue));
                                    AppGlobals.currentUser.setNextlevelvalues(String.valueOf(WealthLevelHelper.INSTANCE.getLevelThreshold(sourcewealthlevel)));
                                    this_.experienceLayout.updateExperienceLevel(sourcewealthlevel, sourcewealthvalue, isSpecialGift, this_.selectedGift, this_.roomInfo, this_.giftCount, this_.countCheckedMics(), tvMyMoney);
                                }
                            }
                        }else {
                            String errorMessage = jsonObject.optString("message", "送礼失败");
						// Code 4001 picks its toast by whether the gift id is 2000620.
						switch (code) { case 4001: if(gift_info.getGid() == 2000620){
                                        ToastUtils.showToast("您当前未有真爱礼物");
                                    }else {
                                        ToastUtils.showToast("您当前未有鲜花");
                                    } break;

                                // Code 4202 is handed to JsonRunnable with the whole reply, posted
                                // on the view so it runs on the UI thread.
                                case 4202: view.post(new JsonRunnable(this, jsonObject));
                                    break;

                                case 4203: ToastUtils.showToastInContext(this_.context, "库存道具不足");
                                    break;

                                // Codes 9002 and 9003 open the identity dialog with the code as
                                // text and the server message.
                                case 9002:case 9003: this_.showIdentityDialog(this_.context, String.valueOf(code), jsonObject.optString("message"));
                                    break;

                                // Code 9501 also sets needsRefresh on the manager after the toast.
                                case 9501: ToastUtils.showToastInContext(this_.context, errorMessage); this_.needsRefresh = true;
                                    break;

                                default: ToastUtils.showToastInContext(this_.context, errorMessage); break; } }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
}
