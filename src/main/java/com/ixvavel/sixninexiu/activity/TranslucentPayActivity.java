/*
 * Runs one recharge inside a translucent screen: it reads the amount, pay type, room id and caller
 * type from the launch intent, asks the server for an order, then sends the order down one of
 * three paths (the Alipay SDK on a worker thread, the WeChatPay helper, or a hidden WebView that
 * loads a payment page and hands its scheme links to an outside app). Each path ends in server
 * polling through PayOrderManager, which checks orderId until it sees a success or a failure.
 * Every result is turned into a message on mHandler, which broadcasts, shows a toast or dialog,
 * and closes the screen. The order of state matters: orderId and param must be set by getOrderdate
 * before any payment call or poll uses them, and onDestroy nulls mHandler so late callbacks stop
 * posting.
 */
package com.ixvavel.sixninexiu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alipay.sdk.app.PayTask;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.pay.AlipayResultChecker;
import com.ixvavel.sixninexiu.pay.PayOrderManager;
import com.ixvavel.sixninexiu.pay.PayUtils;
import com.ixvavel.sixninexiu.pay.WeChatPay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 半透明充值页面
 */
public class TranslucentPayActivity extends BaseActivity {
    /**
     * Pay channel requested by the caller; zero means missing, and onCreate then finishes. It is
     * also the fallback channel when the order reply has no "type".
     */
    private int payType;
    /**
     * Loading dialog shared by order creation, both polling flows and the WebView; each flow
     * replaces it, so checks against it always refer to the latest one.
     */
    private Dialog mDialog;
    private String chargeCount;
    private int rid;    //房间id

    /**
     * Caller-supplied code that checkOrderSuccess posts as the message what, so it picks which
     * mHandler case (10001, 10002, 11001 and so on) runs after a paid order.
     */
    private int formType;
    private PayOrderManager payUtil;
    /**
     * Payment string taken from the order reply, from "sign" for the Alipay-bound types and from
     * "transid" for all others. aliPayTask passes it to the SDK unchanged.
     */
    private String param;             //支付宝流水号
    /**
     * Server order id used by every polling check; onResume only starts checkOrderThird once this
     * is non-empty.
     */
    private String orderId;

    /**
     * Set in onCreate for types 159, 171 and 172, whose result only shows up when the user comes
     * back to this screen. onResume consumes it once, and the WebView clears it when the needed
     * app is missing.
     */
    private boolean isNoCallBackPay = false;
    private ProgressDialog mProgress;
    private String subType;
    private WebView pay_webview;
    private String gamePayParams;
    private String appOrderId = "";
    /**
     * Stays 0 until a payment app has been launched or has answered. The background tap in
     * onCreate only closes the screen once it is nonzero, so a tap during order creation does
     * nothing.
     */
    private int payDialogShow = 0;
    boolean notAllowLoad = false;//不允许加载网页
    private String otherIdentity;


    /**
     * 支付结果回调
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread, so the worker thread, the WeChat callback and the polling
        // callbacks all go through here before touching the UI. Codes 2, 7 and 23 come from this
        // class, and the other codes are formType values from checkOrderSuccess. Any exception
        // thrown by a case ends in the outer catch, which logs it and closes the screen.
        public void handleMessage(Message msg) {
            try {
                // Only case 2 reads this string; for other codes obj is unset and the cast yields
                // null.
                String string = (String) msg.obj;
                switch (msg.what) {
                    case 11001:  //金秋活动购买成功
                        LogUtil2.logTagged("zhifubao : ", "金秋 msg");
                        if (mDialog != null && mDialog.isShowing()){
                            mDialog.cancel();
                        }
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(otherIdentity)) {
                            LogUtil2.logTagged("PayActivity : ", "充值成功 -> " + otherIdentity);
                            bundle.putString("otherIdentity", otherIdentity);
                        }
                        // The caller's identity is put in the bundle only when it was passed in
                        // the intent, so receivers must allow it to be absent.
                        BroadcastHelper.getInstance().sendBroadcast("action_new_autumn_buy_success", bundle);
                        if (!isFinishing())
                            finish();
                        break;
                    case 10004:
                        if (!isFinishing())
                            finish();
                        break;
                    case 10002:
                        LogUtil2.logInfo("一元礼包支付成功");
                        Bundle mBundle = new Bundle();
                        // checkOrderSuccess fills arg2 with the token coin value from the check,
                        // and this case sends it on as the gift count.
                        mBundle.putInt("number", msg.arg2);  //礼物个数
                        BroadcastHelper.getInstance().sendBroadcast("navice_pay_succeed", 0, mBundle);
                        StatisticsUtil.recordEventWithLog("999158");
                        if (!isFinishing())
                            finish();
                        break;
                    case 10003:
                        StatisticsUtil.recordEventWithLog("999162");
                        BroadcastHelper.getInstance().sendBroadcast("refresh_user_info");
                        BroadcastHelper.getInstance().sendBroadcast("action_on_ar_pay_succes");
                        if (!isFinishing())
                            finish();
                        break;
                    case 10001:  //真爱粉支付成功
                        LogUtil2.logInfo("真爱粉支付成功");
                        if (mDialog != null && mDialog.isShowing()){
                            mDialog.cancel();
                        }
                        ToastUtil2.showToastWithContext(TranslucentPayActivity.this, "支付成功!请稍后查看开通状态!");
                        BroadcastHelper.getInstance().sendBroadcast("act_love_fans_pay_success");
                        Bundle in = new Bundle();
                        in.putBoolean("isTrueLovePaySuccess", true);
                        BroadcastHelper.getInstance().sendBroadcast("action_attention_success", in);
                        if (!isFinishing())
                            finish();
                        break;
                    //礼物解锁
                    case 11002:
                        LogUtil2.logTagged("zhifubao : ", "礼物解锁");
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        if (!isFinishing())
                            finish();
                        break;
                    //支付宝支付
                    case 2:
                        LogUtil2.logTagged("zhifubao : ", "支付宝结果处理");
                        closeProgress();
                        payDialogShow = 1;
                        try {
                            // "resultStatus=" has 13 characters, so the offset of 14 also skips
                            // the character after the equals sign. A result such as
                            // resultStatus={9000};memo=... yields "9000". If either marker is
                            // missing, substring throws and the catch below shows the raw string.
                            String resultStatus = string.substring(string.indexOf("resultStatus=") + 14, string.indexOf("};memo="));
                            // 检查签名
                            AlipayResultChecker checker = new AlipayResultChecker(string);
                            // The signature check comes before the status code, so a 9000 that
                            // fails the check still gets the failure dialog and no polling.
                            int retVal = checker.checkResult();
                            if (retVal == 1) {
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                };

                                PayUtils.showConfirmDialogWithListener(TranslucentPayActivity.this, "提示", getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert, listener);
                            }
                            // 返回码
                            else if (resultStatus.equals("9000")) {
                                // Status 9000 is only the client's view of the payment, so the
                                // order is confirmed by polling the server before any success
                                // message is sent.
                                checkOrder();
                            } else {
                                String memo = "支付失败.";
                                PayUtils.showConfirmDialogWithListener(TranslucentPayActivity.this, "提示", memo, R.drawable.infoicon, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Shows the raw SDK result so the user sees what came back even when
                            // it could not be parsed.
                            PayUtils.showConfirmDialogWithListener(TranslucentPayActivity.this, "提示", string, R.drawable.infoicon, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        }
                        break;
                    // Sent by checkOrder's failure callbacks. Finishing before the toast still
                    // works because the toast holds the activity context.
                    case 7:
                        if (mDialog != null &&mDialog.isShowing()){
                            mDialog.cancel();
                        }
                        finish();
                        ToastUtil2.showToastWithContext(TranslucentPayActivity.this, "充值失败,请检查网络后重试！");
                        break;
                    // Sent by checkOrderThird's failures. The message tells the user the charge
                    // may still arrive, because these channels have no in-app confirmation.
                    case 23:
                        ToastUtil2.showToastWithContext(TranslucentPayActivity.this, "确认充值成功后在三十分钟内到账,如未到账请联系客服处理!");
                        finish();
                        break;
                    case 11005:
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        BroadcastHelper.getInstance().sendBroadcast("action_web_pay_success");
                        if (!isFinishing())
                            finish();
                        break;
                }
                // Runs after every case, including unknown codes, which fall through the switch
                // untouched.
                super.handleMessage(msg);
            } catch (Exception e) {
                LogUtil2.logError("e", "" + e.getMessage());
                finish();
            }
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread and posts its
     * result string to mHandler as code 2.
     */
    private void aliPayTask() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TranslucentPayActivity.this);
                String result = alipay.pay(param, true);
                LogUtil2.logInfo("打印支付宝交易返回结果" + result);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                // mHandler is nulled in onDestroy; if the user left while the SDK was open, the
                // result is dropped rather than posted to a dead handler.
                if (mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shows a loading dialog and starts PayOrderManager polling that checks orderId against the
     * server for the current user. Used after a reported Alipay success, after the WeChat success
     * callback and after returning from an outside payment app.
     */
    private void checkOrder() {
        LogUtil2.logTagged("zhifubao : ", "checkOrder");
        // A poll that is already running is replaced below, so its loading dialog is closed first.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = DialogUtils.createLoadingDialog(this, "正在充值……", true);
        mDialog.show();
        payUtil.startPolling(new PayOrderManager.CheckOrderCallback() {
            @Override
            public void checkOrder() {
                // Each poll tick runs a server check. A failed check ends the flow at once with
                // code 7 instead of waiting for the remaining ticks.
                PayOrderManager.checkOrderPayment(orderId, AppGlobals.currentUser, new PayOrderManager.PayCheckCallback() {
                    @Override
                    public void failure() {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(7);
                        }
                    }

                    @Override
                    public void success(int money, int tokenCoin) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        // Success skips mHandler here and goes to checkOrderSuccess, which posts
                        // formType and stops the polling.
                        checkOrderSuccess(money, tokenCoin, "from checkOrder");
                    }
                });
            }

            @Override
            public void failure() {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(7);
                }
            }
        }, 5000, 1000, 20, mHandler);
    }

    /**
     * Posts formType as the message code, with money in arg1 and token coin in arg2, then stops
     * polling so no further ticks repeat the success. The user info refresh runs even after
     * onDestroy has nulled mHandler.
     */
    private void checkOrderSuccess(int money, int tokenCoin, String from) {
        LogUtil2.logTagged("zhifubao : ", "checkOrderSuccess : " + from);
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = formType;
            msg.arg1 = money;
            msg.arg2 = tokenCoin;
            mHandler.sendMessage(msg);
            payUtil.stopPolling();
        }
        notifyUserInfo();
    }

    /**
     * Same flow as checkOrder but for channels that report no result in-app. It starts from
     * onResume when the user returns, and its failures post code 23 (try later) instead of 7
     * (network error).
     */
    private void checkOrderThird() {
        LogUtil2.logTagged("zhifubao : ", "checkOrderThird");
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = DialogUtils.createLoadingDialog(this, "正在查询充值状态……", false);
        mDialog.show();
        payUtil.startPolling(new PayOrderManager.CheckOrderCallback() {
            @Override
            public void checkOrder() {
                PayOrderManager.checkOrderPayment(orderId, AppGlobals.currentUser, new PayOrderManager.PayCheckCallback() {
                    @Override
                    public void failure() {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(23);
                        }
                    }

                    @Override
                    public void success(int money, int tokenCoin) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        checkOrderSuccess(money, tokenCoin, "from checkOrderThird");
                    }
                });
            }

            @Override
            public void failure() {
                if (mDialog.isShowing()) {
                    // Dismissing a dialog whose window is gone can throw, so this failure path
                    // skips the dismiss once the screen is finishing.
                    if (TranslucentPayActivity.this != null && !TranslucentPayActivity.this.isFinishing()) {
                        mDialog.dismiss();
                    }
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(23);
                }
            }
        }, 1000, 1000, 5, mHandler);
    }

    /**
     * Gets the WeChat SDK outcome through WeChatPay. Cancel and error close the screen with a
     * toast, and only onSuccess goes on to server polling.
     */
    private WeChatPay.PayCallback mWXPayCallBack = new WeChatPay.PayCallback() {

        @Override
        public void onCancel() {
            if (!isFinishing())
                finish();
            ToastUtil2.showToastWithContext(TranslucentPayActivity.this, "支付取消");
        }


        @Override
        public void onError(int errorCode) {
            if (!isFinishing())
                finish();
            // Error code 2 is also what doPayWeixinTask raises itself when the order has no appid.
            // Codes other than 1 to 3 close the screen with no toast.
            switch (errorCode) {
                case 1:
                    ToastUtil2.showToastWithContext(TranslucentPayActivity.this, "未安装微信或微信版本过低");
                    break;
                case 2:
                    ToastUtil2.showToastWithContext(TranslucentPayActivity.this, "参数错误");
                    break;
                case 3:
                    ToastUtil2.showToastWithContext(TranslucentPayActivity.this, "支付失败");
                    break;
            }
        }

        @Override
        public void onSuccess() {
            // The global charged flag is set as soon as WeChat reports success, before polling has
            // confirmed the order.
            ZalvoTiaApplication.setCharged(true);
            checkOrder();
        }

    };


    /**
     * Takes the "params" object of the order reply, which must hold an appid to set up WeChatPay.
     * It starts payment only when a connection is active; otherwise it offers the wireless
     * settings, and the screen stays open with no payment running.
     */
    private void doPayWeixinTask(JSONObject message) {
        String appId = message.optString("appid");
        if (TextUtils.isEmpty(appId)) {
            mWXPayCallBack.onError(2);
            return;
        }
        WeChatPay.init(this, appId);
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = conMgr.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            // Marks the payment as started so a background tap can now close the screen.
            payDialogShow = 1;
            WeChatPay.getInstance().pay(message, mWXPayCallBack);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(TranslucentPayActivity.this, R.style.CustomBgTransparentDialog);
            builder.setIcon(R.drawable.logo);
            builder.setTitle("网络状态");
            builder.setMessage("没有可用网络,是否进入设置面板");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent mIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(mIntent);
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    ToastUtil2.showToastWithContext(TranslucentPayActivity.this, "联网失败");
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }


    /**
     * 获取充值信息
     *
     * @param count    充值金额
     * @param payType  支付类型
     */
    private void getOrderdate(String count, final int payType) {
        // Shown until the order reply arrives. Both callbacks dismiss it and then leave it to the
        // chosen payment path to show its own.
        mDialog = DialogUtils.createLoadingDialog(this, "请稍候...", true);
        mDialog.show();
        LogUtil2.logError("subtype3", subType);
        // Channel, subtype, room id and app order id all come from the launch intent. The reply is
        // a JSON string with "code", "message" and "data".
        PayOrderManager.createOrderWithSubtype(count, payType + "", subType, AppGlobals.currentUser, rid,appOrderId,getApplicationContext(), new PayOrderManager.CreateOrderCallback() {
            @Override
            public void failure() {
                // The reply can arrive after the user has left, so both callbacks do nothing once
                // the screen is finishing.
                if (isFinishing())
                    return;
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                finish();
                ToastUtil2.showToastWithContext(TranslucentPayActivity.this, "服务器连接超时，请重试");
            }

            @Override
            public void success(String result) {
                if (isFinishing()) {
                    return;
                }
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (result != null) {
                    LogUtil2.logInfo("getOrderdate-----" + result);
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.optString("code");
                        String message = json.optString("message");
                        if ("200".equals(code)) {
                            JSONObject info = json.optJSONObject("data");
                            orderId = info.optString("orderid");
                            // -1 is the default for a missing "type". For example, a reply without
                            // a type for payType 126 takes the WeChat branch.
                            int thirdType = info.optInt("type", -1);
                            if (thirdType == -1) {
                                thirdType = payType;
                            }
                            // These three types are the ones routed to aliPayTask below, so only
                            // they read the SDK order string from "sign".
                            if (thirdType == 110 || thirdType == 160 || thirdType == 172) {
                                param = info.optString("sign");
                            } else {
                                param = info.optString("transid");
                            }
                            // Channels are routed by type: 110, 160 and 172 use the Alipay SDK;
                            // 126 and 181 use WeChatPay with the "params" object; 146, 153, 155,
                            // 159, 171, 178 and 179 load the "url" page in the hidden WebView. Any
                            // other type leaves the screen open with nothing in progress.
                            if (thirdType == 110) {
                                aliPayTask();
                            } else if (thirdType == 126) {//微信
                                JSONObject params = info.optJSONObject("params");
                                doPayWeixinTask(params);
                            } else if (thirdType == 146 || thirdType == 155 || thirdType == 153) {
                                String wxUrl = info.optString("url");
                                kuaiFuWXPay(wxUrl, thirdType);
                            } else if (thirdType == 181) {
                                JSONObject params = info.optJSONObject("params");
                                doPayWeixinTask(params);
                            } else if (thirdType == 159) {
                                String wxUrl = info.optString("url");
                                kuaiFuWXPay(wxUrl, thirdType);
                            } else if (thirdType == 160) {
                                aliPayTask();
                            } else if (thirdType == 171) {

                                String wxUrl = info.optString("url");
                                kuaiFuWXPay(wxUrl, thirdType);
                            } else if (thirdType == 178) {

                                String wxUrl = info.optString("url");
                                kuaiFuWXPay(wxUrl, thirdType);
                            } else if (thirdType == 179) {

                                String wxUrl = info.optString("url");
                                kuaiFuWXPay(wxUrl, thirdType);
                            } else if(thirdType == 172){
                                aliPayTask();
                            }
                        } else if ("4001".equals(code)) {
                            ToastUtil2.showToastWithContext(TranslucentPayActivity.this, "第三方生成订单失败");
                            finish();
                        } else if ("4008".equals(code)) {
                            // The server reports that the user already bought this one-time offer,
                            // so the local user record is updated to match before closing.
                            AppGlobals.currentUser.setHasBuyOneAr(1);
                            finish();
                        }else if("9002".equals(code) || "9003".equals(code)){
                            // These two codes open the account identity dialog and leave the
                            // screen open instead of finishing.
                            AccountIdentityDialog.Companion.showDialog(TranslucentPayActivity.this, code, message);
                        }  else {
                            ToastUtil2.showToastWithContext(TranslucentPayActivity.this, message);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 充值成功后通知 UserInfo 相关字段更新
     */
    private void notifyUserInfo() {
        final UserBase userBase = AppGlobals.currentUser;
        if (null == userBase) return;
        PayOrderManager.fetchUserInfo(userBase, new PayOrderManager.UserInfoCallback() {
            @Override
            public void success(String response) {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json;
                    try {
                        json = new JSONObject(response);
                        if (TextUtils.equals("200", json.optString("code"))) {
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                LogUtil2.logTagged("myGiftDataUpdate : ", "充值 money : " + data.optInt("money"));
                                LogUtil2.logTagged("myGiftDataUpdate : ", "充值 coin : " + data.optInt("tokencoin"));
                                userBase.setMoney(data.optInt("money"));
                                userBase.setTokencoin(data.optInt("tokencoin"));
                                userBase.setWealth_level(data.optInt("wealthlevel"));
                                userBase.setIsCharge(1);
                                if (formType == 11002)  //解锁礼物进入
                                    BroadcastHelper.getInstance().sendBroadcast("action_unlock_gift_notify_money");
                                // There is no mHandler case for 11004, so for that caller the
                                // screen closes here, after the balance update.
                                if (formType == 11004) {
                                    if (!isFinishing()) {
                                        finish();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void failure() {
            }
        });
    }

    /**
     * Checks whether any installed app can handle the Alipay scheme by resolving a VIEW intent, so
     * a missing app can be reported before the WebView hands the link off.
     */
    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(AppGlobals.appContext.getPackageManager());
        return componentName != null;
    }

    /**
     * Same check as above for the WeChat pay scheme used by the WebView payment pages.
     */
    public boolean checkWxInstalled() {
        Uri uri = Uri.parse("weixin://wap/pay?");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(AppGlobals.appContext.getPackageManager());
        return componentName != null;
    }

    /**
     * mProgress is not assigned anywhere in this class, so this only acts if a progress dialog was
     * set elsewhere. Exceptions from dismiss are swallowed because it runs during teardown.
     */
    void closeProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 快付支付
    public void initKuaiFuPay() {
        //加载webview必须是主线程调用
        pay_webview = new WebView(this);
        // The WebView is never shown; it only runs the payment page's scripts and redirects until
        // the page sends a WeChat or Alipay scheme link.
        pay_webview.setVisibility(View.GONE);
        WebSettings wSet = pay_webview.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setDefaultTextEncodingName("UTF-8");
        wSet.setAllowFileAccess(true);
        wSet.setBuiltInZoomControls(true);    //是否在手势缩放
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);  //加载最新页面
        wSet.setDomStorageEnabled(true); //启用或禁用DOM存储API。
        wSet.setGeolocationEnabled(true);
        pay_webview.setWebChromeClient(new WebChromeClient() {
        });

        pay_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes any loading dialog once the payment page has loaded, unless the screen is
                // already finishing.
                if (!isFinishing() && mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil2.logInfo("onPageStarted = " + url);
                super.onPageStarted(view, url, favicon);
            }

            @RequiresApi(api = 23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil2.logInfo("onReceivedError = " + error.getDescription());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // An SSL error cancels the load and closes the screen rather than going on with
                // the payment page.
                handler.cancel();
                finish();
            }

            //开始加载网址  告诉程序该链接让谁去处理 true自己处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil2.logInfo("initKuaiFuPay  url  = " + url);
                // Only these two scheme prefixes are taken over. Returning false for everything
                // else lets the WebView follow normal redirects itself.
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp?")) {
                    if (mDialog != null && mDialog.isShowing())
                        mDialog.cancel();
                    if (url.startsWith("alipays://platformapi/startApp?")) {
                        if (!checkAliPayInstalled()) {
                            isNoCallBackPay = false;
                            ToastUtil2.showToastInContext(TranslucentPayActivity.this, "支付失败!支付宝未安装!");
                            finish();
                            return true;
                        }
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        if (!checkWxInstalled()) {
                            isNoCallBackPay = false;
                            ToastUtil2.showToastInContext(TranslucentPayActivity.this, "支付失败!微信未安装!");
                            finish();
                            return true;
                        }
                    }
                    // Launches the payment app for result with request 201, so onActivityResult
                    // starts checkOrder when the user comes back.
                    Intent gotoIntent = new Intent();
                    gotoIntent.setAction(Intent.ACTION_VIEW);
                    gotoIntent.setData(Uri.parse(url));
                    startActivityForResult(gotoIntent, 201);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Matches the Alipay scheme path with a case-sensitive contains. On API levels above M it also
     * accepts URLs that hold both parts anywhere, e.g. "platformapi/x/startapp" returns true there
     * but false on M.
     */
    public boolean parseScheme(String url) {
        if (url.contains("platformapi/startapp")) {
            return true;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return url.contains("platformapi") && url.contains("startapp");
        } else {
            return false;
        }
    }

    /**
     * 快付微信支付
     *
     * @param wxUrl 微信支付地址
     */
    private void kuaiFuWXPay(String wxUrl, int thirdType) {
        if (pay_webview == null) {
            initKuaiFuPay();
        }
        if (thirdType == 179) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://www.feihuo.com");
            pay_webview.loadUrl(wxUrl, extraHeaders);
        } else if (thirdType == 153) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://v.xiaodutv.com");
            pay_webview.loadUrl(wxUrl, extraHeaders);
        } else if (thirdType == 146) {
            pay_webview.loadUrl(wxUrl);
        } else {
            pay_webview.loadUrl(wxUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the payment app, whether paid or not, starts server polling, because the
        // outside app's result code is not read.
        if (requestCode == 201) {
            try {
                checkOrder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads every launch parameter first; a missing "rid" defaults to -1 and fails the check
        // below.
        payType = getIntent().getIntExtra("type", 0);
        chargeCount = getIntent().getStringExtra("count");
        rid = getIntent().getIntExtra("rid", -1);
        subType = getIntent().getStringExtra("subtype");
        formType = getIntent().getIntExtra("formType", 0);
        appOrderId = getIntent().getStringExtra("app_order_id");
        otherIdentity = getIntent().getStringExtra("otherIdentity");
        if (payType == 0 || rid == -1 || TextUtils.isEmpty(chargeCount)) {
            ToastUtil2.showToastInContext(this, "参数错误!");
            finish();
            return;
        }
        payUtil = new PayOrderManager();
        // These types get their result from onResume polling once the user returns from the
        // payment page or app.
        if (payType == 159 || payType == 171 ||  payType == 172)
            isNoCallBackPay = true;
        // Starts order creation while onCreate is still running; the first onResume then finds
        // orderId empty and skips polling.
        getOrderdate(chargeCount, payType);

        if( findViewById( R.id.pay_bg ) != null ){
            findViewById( R.id.pay_bg ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the translucent backdrop closes the screen only after a payment app
                    // has been started or has answered.
                    if( payDialogShow != 0 && !isFinishing()){
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler's queue is cleared and the field nulled, so the Alipay thread and polling
        // callbacks that check mHandler stop posting once the screen is gone.
        closeProgress();
        if (pay_webview != null) {
            pay_webview.stopLoading();
            pay_webview.destroy();
            pay_webview = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        LogUtil2.logError("onDestroy:TRAN_PAY_DESTROY");
        // Resets the new-user gift flag and broadcasts so the paused dialog flow can start again
        // after this screen closes.
        if (NewUserGuideState.INSTANCE.isNewUserGiftShown()) {
            NewUserGuideState.INSTANCE.setNewUserGiftShown(false);
            BroadcastHelper.getInstance().sendBroadcast("action_restart_dialog_msg");
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onReceive(String action, int type, Bundle extra) {
        super.onReceive(action, type, extra);
        switch (action) {
            case "action_colose_tranclucent_pay_activity":
                if (!isFinishing())
                    finish();
                break;
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter mIntentFilter) {
        super.setBroadcastFilter(mIntentFilter);
        mIntentFilter.addAction("action_colose_tranclucent_pay_activity");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        LogUtil2.logTagged("zhifubao : ", "onResume");
        LogUtil2.logInfo(" 开启轮循环11" + orderId + "," + AppGlobals.currentUser + "," + isNoCallBackPay);
        // Runs at most once per order: the flag is cleared before polling starts, so later resumes
        // do not start another poll for the same order.
        if (!TextUtils.isEmpty(orderId) && AppGlobals.currentUser != null && isNoCallBackPay) {
            isNoCallBackPay = false;
            checkOrderThird();
            LogUtil2.logInfo(" 开启轮循环");
        }
        super.onResume();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.translucent_pay_layout);

    }
}
