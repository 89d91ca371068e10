/*
 * Base for the calls a web page makes into the app, bound to one Activity, a room id and a page
 * tag. Most methods are empty hooks that a subclass overrides; the concrete ones enter rooms,
 * start payment, call the login helpers and show the identity dialog. openPage is the main
 * dispatcher: its type string picks room entry through getRoomInfo, login, payment, the getUrl
 * hook or grain-rain room entry. UI work is wrapped in runOnUiThread, and the concrete entry
 * points return early when mContext is null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RainGoMainBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebAppBridge {
    /**
     * Type values matched by openPage; any other type is ignored there.
     */
    public static final String PAGE = "page";
    public static final String LOGIN = "login";
    public static final String ROOM = "room";
    public static final String PAY = "pay";
    public static final String GRAIN_RAIN = "guyu";


    /**
     * Checked for null before use; since it is declared as Activity, the instanceof Activity
     * checks pass whenever it is non-null.
     */
    Activity mContext;
    private String roomId;
    private int tag;


    /**
     * Page tags: after dealWithRoomInfo opens a room, AD_PAGE and GM_PAGE finish their activity,
     * while LR_PAGE and ZWW_PAGE keep it open.
     */
    public static final int AD_PAGE = 1;
    public static final int LR_PAGE = 2;
    public static final int GM_PAGE = 3;
    public static final int ZWW_PAGE = 4;

    public WebAppBridge(Activity activity, String rid, int tag) {
        this.mContext = activity;
        this.roomId = rid;
        this.tag = tag;
    }


    /**
     * Default no-op; this and the other empty methods do nothing unless a subclass overrides them.
     */
    public void doShareavascript(String data) {
    }


    public void shareMessage(String data) {
    }

    public void getGiftNum(int num) {

    }

    public void openGiftAndSelectedTab(String giftTypeId) {

    }

    public void getShareParams(String data) {
    }


    public void getUploadImg(String imgPathArrayJson) {

    }

    public void adjustWebHeight(String height) {

    }

    public void refreshAttentionStatus() {

    }


    public void openJiMiaoView() {

    }


    /**
     * Hook that openPage calls with the data for PAGE, and for LOGIN when the data is non-empty.
     */
    public void getUrl(String data) {


    }

    public void pushWebview(String pushUrl) {

    }


    public void closeWebViewPage() {


    }

    public void forceClosePage() {

    }

    public void playVideo(String url) {

    }

    public void dealWithRoomInfo(RoomInfo info) {


        if (mContext == null) {
            return;
        }

        // The room's own status is passed on, unlike openTaskLive, which always passes 1.
        int status = info.getStatus();

        AppUtils.enterRoomWithInfo(mContext, info.getRoomType(), info.getRid() + "", status, "");

        if (tag == AD_PAGE || tag == GM_PAGE) {
            mContext.finish();
        }
    }

    /**
     * The token is added only for a signed-in user; WebEnterRoomResponseHandler receives the reply.
     */
    public void getRoomInfo(String aid) {
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", aid);
        // mac is filled from AppGlobals.packageSuffix.
        requestParams.put("mac", AppGlobals.packageSuffix);
        UserBase user;
        if ((user = AppGlobals.currentUser) != null) {
            requestParams.put("token", user.getToken());
        }
        httpClient.getWithParams("https://api.liveshow.example/v2/room_live/enterRoom", requestParams, new WebEnterRoomResponseHandler(this));
    }

    public void goPay(int money) {

        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, ZhiFuActivity.class);
        // The amount reaches ZhiFuActivity under the extra "num".
        intent.putExtra("num", money);
        mContext.startActivity(intent);


    }

    public void goQuicklyPay() {
        if (mContext != null) {
            if (mContext instanceof Activity) {
                // runOnUiThread runs the dialog at once on the UI thread and posts it otherwise,
                // so this can be called from any thread.
                mContext.runOnUiThread(() -> ZhiFuFastCDialog.Companion.show(mContext));
            }
        }
    }


    public void openLiveSpeak() {


    }

    public void openTaskLive(int roomType, String roomID) {
        // A null or empty roomID is ignored.
        if (mContext != null && !TextUtils.isEmpty(roomID)) {
            AppUtils.enterRoomWithInfo(mContext, roomType, roomID, 1, "");
        }
    }

    public void setDialogShowClose(String isShowClosebt) {

    }

    public void getShareBtnShowState(int state) {

    }

    public void isExitAlertDialog() {


    }

    public void s13WebViewBackground(String background) {


    }

    public void resetWebViewBackground() {

    }


    public void openPage(String type, String data) {
        if (mContext == null) {
            return;
        }

        // Example: type "room" with data {"rid":"88"} calls getRoomInfo("88"); bad JSON or a
        // missing rid throws a JSONException, which is printed, and nothing opens.
        if (!TextUtils.isEmpty(type) && type.equals(ROOM)) {
            LogUtil2.log("open page info = " + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                getRoomInfo(jsonObject.getString("rid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(type) && type.equals(LOGIN)) {
            if (!TextUtils.isEmpty(data)) {
                getUrl(data);
            }
            // buildNumberImageText with 12 runs on the UI thread only when no user is signed in; a
            // signed-in user gets only the getUrl call.
            if (AppGlobals.currentUser == null) {
                LogUtil2.log("open page Thread = " + Thread.currentThread().getName());
                mContext.runOnUiThread(() -> AppUtils.buildNumberImageText(mContext, 12));
            }
        } else if (!TextUtils.isEmpty(type) && type.equals(PAY)) {
            // A signed-in user gets a low-balance toast and the quick-pay dialog; otherwise
            // AppUtils.buildNumberImageText is called with 0.
            if (AppGlobals.currentUser != null) {
                ToastUtils.showToastWithContext(mContext, "余额不足，请充值");
                goQuicklyPay();
            } else {
                if (mContext instanceof Activity) {
                    AppUtils.buildNumberImageText(mContext, 0);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivityForResult(intent, ZHIFU_REQUEST_CODE);
                }
            }
        } else if (!TextUtils.isEmpty(type) && type.equals(PAGE)) {
            getUrl(data);
        } else if (!TextUtils.isEmpty(type) && type.equals(GRAIN_RAIN)) {
            try {
                // Any failure here, including a null bean or bad JSON, is swallowed, and a bean
                // with no url opens nothing.
                RainGoMainBean bean = GsonUtils.fromJson2(data, RainGoMainBean.class);
                if (bean.getUrl() != null) {
                    AnchorInfo anchorInfo = new AnchorInfo();
                    anchorInfo.setRid(bean.getRid());
                    anchorInfo.setGuyu_url(bean.getUrl());
                    AppUtils.enterRoom(mContext, anchorInfo);
                }

            } catch (Exception e) {

            }
        }
    }


    public void dismissFullScreenDialog() {
    }

    public void setNavTitle(String title) {
    }

    public void backLoadUrl(String url) {

    }

    public void showFullScreenDialog(String url) {

    }

    public void startAdvertise(String msg, String pushUrl) {


    }

    /**
     * ZHIFU_REQUEST_CODE is the request code used when the PAY branch of openPage starts
     * LoginActivity.
     */
    public static final int REQUEST_CODE = 30;
    public static final int ZHIFU_REQUEST_CODE = 31;

    public void realNameAuch(int code, String message) {
        if (mContext != null) {
            if (mContext instanceof Activity) {
                mContext.runOnUiThread(() -> {
                    String codeText = String.valueOf(code);
                    // Only codes 9002 and 9003 open AccountIdentityDialog; other codes are
                    // ignored.
                    if ("9002".equals(codeText) || "9003".equals(codeText)) {
                        AccountIdentityDialog.Companion.showDialog(mContext, String.valueOf(code), message);
                    }
                });
            }
        }
    }

    /**
     * Shows the toast on the UI thread, so callers on other threads can use it.
     */
    void showToast(String msg) {
        if (mContext != null) {
            if (mContext instanceof Activity) {
                mContext.runOnUiThread(() -> ToastUtils.showToastWithContext(mContext, msg));
            }
        }
    }

    public void newTip() {
        if (AppGlobals.currentUser != null) {
            // With no signed-in user the call has no effect.
            AppGlobals.currentUser.setAcceptPackageFlag(true);
        }
    }

    public void webApp(String data) {
        // "enterMyfu" is the only data value handled; a signed-in user gets the tips_not_opt
        // toast, otherwise buildNumberImageText is called with 0.
        if (TextUtils.equals(data, "enterMyfu") && mContext != null) {
            if (AppGlobals.currentUser != null) {
                ToastUtils.showToastWithContext(mContext, mContext.getString(R.string.tips_not_opt));
            } else {
                if (mContext instanceof Activity) {
                    AppUtils.buildNumberImageText(mContext, 0);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }

    }


    public void setDialogCanClickBackClose(String isCanBackClose) {

    }

    public void getAdVideo() {

    }

    public void setSweetHandGuide(String guide) {
    }

    public String getSweetHandShowGuide() {
        // Returns an empty string unless a subclass overrides it.
        return "";
    }

    public void jump2Square() {

    }

    public void jump2Main() {

    }

    public void jump2Mv() {

    }

    public void jump2Info() {

    }

    public void jump2Video() {

    }

    public void collTaskInfo() {

    }

    public void setHeightRatio(String desc) {

    }

    public void getRefershHeight(String desc) {


    }


}
