/*
 * Handles the server reply to sending a gift. Code 200 copies the sender's new money, token coins
 * and wealth level into AppGlobals.currentUser, lowers or clears the shown count while the gift
 * popup is open, and shows a success toast. Codes 9002 and 9003 open AccountIdentityDialog with
 * the server message. Listed 42xx codes show a matching toast, and 4202 instead posts a
 * JsonUpdateTask with the whole reply to the count view.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.AppGlobals;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class GiftSendHandler extends TextHttpResponseHandler {

    final GiftManager owner;

    /**
     * When false, a success updates only the balances and the toast, never the count view's
     * number.
     */
    final boolean updateCount;

    final TextView countView;

    /**
     * Number of gifts sent in this request, as text; it is parsed with Integer.valueOf and
     * subtracted from the shown count.
     */
    final String countText;

    GiftSendHandler(GiftManager owner, boolean updateCount, TextView countView, String countText) {
        super();
        this.owner = owner;
        this.updateCount = updateCount;
        this.countView = countView;
        this.countText = countText;
    }

    public void onSuccess(int statusCode, Header[] headers, String response) {
        // A null body produces no toast and no balance change.
        if (response != null) {
            JSONObject json = null;

            try {
                json = new JSONObject(response);
                int code = json.optInt("code");
                if(code == 200) {
                    // optJSONObject returns null when "data" is missing; the read that follows
                    // then throws, the catch at the end absorbs it, and no balance, count or toast
                    // update happens.
                    JSONObject data = json.optJSONObject("data");
                    long money = data.optLong("srcmoney");
                    long tokenCoin = data.optLong("srctokencoin");
                    int wealthLevel = data.optInt("srcwealthlevel");
                    LogUtil2.logWithTag("setMoney", "userMoney=" + money + "; userTokenCoin=" + tokenCoin);
                    AppGlobals.currentUser.setMoney(money);
                    AppGlobals.currentUser.setTokencoin(tokenCoin);
                    AppGlobals.currentUser.setWealthlevel(wealthLevel);

                    // Example: the view shows "10" and countText is "3", so remaining is 7 and "7"
                    // is shown; with countText "10", remaining is 0, so the grid adapter is
                    // refreshed and the selection reset instead.
                    if (this.owner.giftPopup.isShowing() && this.updateCount) {
                        // Both texts must be plain integers; otherwise the NumberFormatException
                        // goes to the catch and the success toast below is skipped.
                        long currentCount = Long.valueOf(this.countView.getText().toString());
                        long remaining = currentCount - (long)Integer.valueOf(this.countText);
                        if(remaining > 0L) {
                            this.countView.setText(remaining + "");
                        } else {
                            if (this.owner.giftGridAdapter != null) {
                                this.owner.giftGridAdapter.notifyDataSetChanged();
                            }

                            this.owner.resetSelection();
                        }
                    }

                    // Shown for every code 200, whether or not the count branch ran.
                    this.owner.showToast(this.countView, "赠送成功");
                }else if(code != 9002 && code != 9003) {
                    switch(code) {
                        case 4200:
                            this.owner.showToast(this.countView, "房间不存在");
                            break;
                        case 4201:
                            this.owner.showToast(this.countView, "赠送人不存在");
                            break;
                        case 4202:
                            // No toast for 4202; the full reply goes to JsonUpdateTask, which
                            // View.post runs on the UI thread.
                            this.countView.post(new JsonUpdateTask(this, json));
                            break;
                        case 4203:
                            this.owner.showToast(this.countView, "库存道具不足");
                            break;
                        case 4204:
                            this.owner.showToast(this.countView, "爱心不足");
                            break;
                        case 4205:
                            this.owner.showToast(this.countView, "用户已经在房间中");
                            break;
                        case 4206:
                            this.owner.showToast(this.countView, "此礼物为vip专属道具，请先购买vip");
                            break;
                        default:
                            // Codes with no case here, such as 4207, 4208 or any value above 4213,
                            // end with no message.
                            switch(code) {
                                case 4209:
                                    this.owner.showToast(this.countView, "此类道具不能赠送");
                                    break;
                                case 4210:
                                    this.owner.showToast(this.countView, "该房间没有接受礼物人，赠送失败");
                                    break;
                                case 4211:
                                    this.owner.showToast(this.countView, "此礼物为家族专属道具，请先加入家族");
                                    break;
                                case 4212:
                                    this.owner.showToast(this.countView, "此礼物为主播守护专属道具，请先购买守护");
                                    break;
                                case 4213:
                                    this.owner.showToast(this.countView, "此礼物为国公以上专属道具，请先升级");
                                    break;
                            }
                    }
                } else {
                    AccountIdentityDialog.Companion.showDialog(this.owner.context, String.valueOf(code), json.optString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
    }
}
