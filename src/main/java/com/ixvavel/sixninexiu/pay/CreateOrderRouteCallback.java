/*
 * Routes the create-order reply of ZhiFuActivity to a payment path. success parses the body and,
 * on code "200", stores the order id and payment parameter on the activity, settles the pay type,
 * then branches on it: 110 runs aliPayTask, 114 runs doMobilePay, 126 and 181 pass the "params"
 * object to doPayWeixinTask, the url types go to kuaiFuWXPay and 163 opens UnionPay with a prepay
 * id. Both callbacks first close the activity's waiting dialog and do nothing once the activity is
 * finishing.
 */
package com.ixvavel.sixninexiu.pay;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderRouteCallback implements PayOrderManager.CreateOrderCallback {

    final ZhiFuActivity activity;
    /**
     * The pay type the order was created for; used only when the reply's data carries no type.
     */
    final int payType;

    CreateOrderRouteCallback(ZhiFuActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void failure() {
        // A finishing activity gets no dialog change and no message.
        if (activity.isFinishing()) {
            return;
        }
        activity.showOrDismissDialog(false, null);
        AppUtils.logMessage("服务器连接超时，请重试");
    }

    @Override
    public void success(String result) {
        int type;
        if (activity.isFinishing()) {
            return;
        }
        activity.showOrDismissDialog(false, null);
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.optString("code");
                String message = jsonObject.optString("message");
                if ("200".equals(code)) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    activity.orderId = dataObject.optString("orderid");
                    // A missing type reads as -1 and falls back to payType: with no type and
                    // payType 163, the reply is routed as 163.
                    type = dataObject.optInt("type", -1);
                    if (type == -1) {
                        type = this.payType;
                    }

                    LogUtil2.debug("pay type  = " + type);
                    // The parameter is set before any branching: "sign" for 110 and "transid" for
                    // every other type.
                    if (type == 110) {
                        activity.param = dataObject.optString("sign");
                    } else {
                        activity.param = dataObject.optString("transid");
                    }

                    if (type != 110) {
                        if (type != 114) {
                            if (type != 126) {
                                String url;
                                // 153 and 155 take the same url path as 145, 146, 178 and 179
                                // below.
                                if (type == 153 || type == 155) {
                                    url = dataObject.optString("url");
                                    activity.kuaiFuWXPay(url, type);
                                    return;
                                }
                                if (type == 163) {
                                    String prePayId = dataObject.optString("prePayId");
                                    if (!TextUtils.isEmpty(prePayId)) {
                                        UPPayAssistEx.startPay(activity, null, null, prePayId, "00");
                                        return;
                                    }
                                    // A 163 reply without a prePayId starts no payment; the user
                                    // only gets the message.
                                    AppUtils.logMessage("第三方生成订单出错,请重试!");
                                    return;
                                }

                                if (type != 181) {
                                    // Any type not matched by now ends with no payment started and
                                    // no message.
                                    if (type != 145 && type != 146 && type != 178 && type != 179) {
                                        return;
                                    }

                                    url = dataObject.optString("url");
                                    activity.kuaiFuWXPay(url, type);
                                    return;
                                }
                            }

                            // Reached only for 126 and 181: the "params" object drives
                            // doPayWeixinTask.
                            // doPayWeixinTask takes a non-null object, as ZhiFuActivity's own reply handler passes it.
                            JSONObject jsonObject1 = dataObject.optJSONObject("params");
                            if (jsonObject1 != null) {
                                activity.doPayWeixinTask(jsonObject1);
                            }
                            StatisticsUtil.recordEventWithLog("999089");
                        } else if (!activity.isUPPay) {
                            activity.isUPPay = true;
                            activity.doMobilePay();
                        }
                    } else {
                        StatisticsUtil.recordEventWithLog("999089");
                        activity.aliPayTask();
                    }
                } else if ("4001".equals(code)) {
                    // Code 4001 shows a fixed text instead of the server's message.
                    AppUtils.logMessage("第三方生成订单失败");
                } else if (!"9002".equals(code) && !"9003".equals(code)) {
                    // Every other non-200 code, apart from 9002 and 9003, shows the server's own
                    // message.
                    AppUtils.logMessage(message);
                } else {
                    // Only codes 9002 and 9003 reach here; the identity dialog gets both the code
                    // and the message.
                    AccountIdentityDialog.Companion.showDialog(activity, code, message);
                }
            } catch (JSONException e) {
                // A body that is not JSON is only printed; the waiting dialog was already closed
                // above.
                e.printStackTrace();
            }
        }
    }
}
