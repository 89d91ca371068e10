/*
 * Exposes native app actions to scripts running in a WebView, so a page can call these methods by
 * name. Most calls are handed on to the host's WebAppBridge. Others start activities, send named
 * broadcasts through BroadcastHelper, show dialogs or toasts, or read and write guide flags in
 * AppConfig and ConfigPrefs. The context, user info and bridge are fixed by the constructor and
 * shared by every method. Script calls arrive on a WebView background thread, so UI work is posted
 * with runOnUiThread or ViewFitterUtilKt.runOnMainThread. Login checks read
 * AppGlobals.currentUser.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.AnchorVideoInfoActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorVideo;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.PassCheckBuyBean;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.WebPaySelecetBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;
import com.ixvavel.sixninexiu.fragment.VideoInfoFragment;
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailFragment;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.MusicOfYearWebDialog;
import com.ixvavel.sixninexiu.view.dialog.PassCheckOpenDialog;
import com.ixvavel.sixninexiu.view.dialog.PaySelectDialog;
import com.ixvavel.sixninexiu.view.dialog.ShareViewDialog;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Each public method marked with JavascriptInterface is callable from page script under its own
 * name. The other members are not visible to the page.
 */
public class WebViewInterface {

    /**
     * Host-side receiver for most page requests. Some methods null-check it and some call it
     * directly, so a null bridge is only tolerated by the checked ones.
     */
    private WebAppBridge webViewJsCallback;
    /**
     * Used to start activities and show dialogs. Several paths cast it to Activity or
     * FragmentActivity, so those paths need an activity context.
     */
    private Context mContext;
    /**
     * Page-visible user data: serialized whole by getUserData, and read for room extras by
     * pushHalfScreenWebview.
     */
    private HtmlUserInfo info;

    /**
     * All three references are stored as given, with no copying or null checks.
     */
    public WebViewInterface(Context context, HtmlUserInfo info, WebAppBridge interfac) {
        this.mContext = context;
        this.webViewJsCallback = interfac;
        this.info = info;
    }

    //根据话题类型跳转发布页面
    private void goPublishDynamic (Topic topic) {
        // Picks the publish flow by topic type: 0 or 1 open the publish page with the type in the
        // bundle, 2 starts video recording, and any other value shows the dynamic dialog. For
        // example, type 2 while the voice-call float window is visible only shows a toast.
        if (topic.getType()==1||topic.getType()==0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type_public",topic.getType());
            if (topic != null) {
                bundle.putParcelable("topic", topic);
            }
            SubPageActivity.start(mContext, bundle, DynamicPublicFragment.class);
        } else if(topic.getType()==2){
            // Recording is refused while the floating voice-call window is showing.
            if (VoiceCallWindowManager.mIsShowFloatView) {
                ToastUtil.showToast(mContext.getString(R.string.trtcaudiocall_toast_voice_call));
            }else {
                // Passes 17 as the request value and needs mContext to be an Activity.
                UserCardManager.getInstance().startVideoRecord((Activity) mContext,topic,17);
            }
        }else {
            // Needs mContext to be a FragmentActivity for the dialog.
            UserCardManager.getInstance().showDynamicDialog((FragmentActivity) mContext,topic);
        }

    }

    @JavascriptInterface
    public void backLoadUrl(String url){
        if (webViewJsCallback!=null){
            webViewJsCallback.backLoadUrl(url);
        }
    }

    @JavascriptInterface
    public void bindMobile() {
        LogUtil2.b("RRRRRR", "bindMobile");
        AccountBindPhoneActivity.Companion.startActivity(mContext, AccountBindPhoneActivity.TYPE_BIND);
    }

    @JavascriptInterface
    public void closePage() {
        LogUtil2.b("schtest","closepage");
        webViewJsCallback.closeWebViewPage();
    }

    @JavascriptInterface
    public void refreshAttentionStatus() {
        if (webViewJsCallback != null) {
            webViewJsCallback.refreshAttentionStatus();
        }
    }



    /**
     * Repeated taps within CommonUtil's quick-click window are dropped, so only one share dialog
     * opens.
     */
    @JavascriptInterface
    public void s13ShareImage() {
        if (CommonUtil.isQuickClick()){
            return;
        }
        //需要回到主线程显示弹窗
        ((Activity) mContext).runOnUiThread(() -> new ShareViewDialog(mContext).show());
    }

    @JavascriptInterface
    public void perfectUserInfo(int num) {
        // A num of 0 only tells the user to finish the task from the "my" section. Any other value
        // opens the current user's profile with the anchor flag, and does nothing when no one is
        // logged in.
        if(num == 0) {
            ViewFitterUtilKt.runOnMainThread(() -> {
                ToastHelper.showToast("请前往我的里面完成任务");
                return null;
            });
        }else {
            if (mContext!=null){
                if (AppGlobals.currentUser!=null){
                    PersonalInforActivity.start(mContext,AppGlobals.currentUser.getIs_anchor() == 1,AppGlobals.currentUser.getUid());
                }
            }
        }
    }

    @JavascriptInterface
    public void toLogin() {
            //需要回到主线程跳转登录
            if (AppGlobals.currentUser==null && (mContext instanceof Activity)){
                ((Activity) mContext).runOnUiThread(() -> {
                    AppUtils.startLogin((Activity) mContext, 12);
                });
            }
    }

    @JavascriptInterface
    public void openPersonalCenter(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            // A uid that is not a decimal long is swallowed by the catch, so nothing opens.
            try {
                PersonalInforActivity.start(mContext, Long.parseLong(uid));
            }catch (Exception e) {}
        }
    }

    @JavascriptInterface
    public void playAnchorVideo(String id) {
        // The id must be a decimal integer string, because Integer.valueOf throws on anything
        // else. The AnchorVideo carries only that id.
        LogUtil2.b("schtest", "videoId=" + id);
        AnchorVideo anchorVideo = new AnchorVideo();
        anchorVideo.setId(Integer.valueOf(id));
        Intent intent2 = new Intent(mContext, AnchorVideoInfoActivity.class);
        // The fragment class travels under the CLASSFRAMENT key, and the video object goes inside
        // the nested bundle under "videoInfo".
        intent2.putExtra("CLASSFRAMENT", VideoInfoFragment.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("videoInfo", anchorVideo);
        intent2.putExtra("bundle", bundle1);
        mContext.startActivity(intent2);
    }

    @JavascriptInterface
    public void playVideo(String id) {
        if (webViewJsCallback != null) {
            webViewJsCallback.playVideo(id);
        }
    }
    @JavascriptInterface
    public void getUploadImg(String dataStr) {
        webViewJsCallback.getUploadImg(dataStr);
    }



    /**
     * These jump methods log the call and forward it directly to the bridge, with no null check.
     */
    @JavascriptInterface
    public void jump2Info() {
        LogUtil2.b("RRRRRR", "jump2Info");
        webViewJsCallback.jump2Info();
    }

    @JavascriptInterface
    public void jump2Mv() {
        LogUtil2.b("RRRRRR", "jump2Mv");
        webViewJsCallback.jump2Mv();

    }

    @JavascriptInterface
    public void jump2Main() {
        LogUtil2.b("RRRRRR", "jump2Main");
        webViewJsCallback.jump2Main();
    }

    @JavascriptInterface
    public void jump2Square() {
        LogUtil2.b("RRRRRR", "jump2Square");
        webViewJsCallback.jump2Square();
    }

    @JavascriptInterface
    public void jump2Video() {
        LogUtil2.b("RRRRRR", "jump2Video");
        webViewJsCallback.jump2Video();
    }

    @JavascriptInterface
    public void realNameAuch(int status, String msg) {
        if (webViewJsCallback != null) {
            webViewJsCallback.realNameAuch(status, msg);
        }
    }



    @JavascriptInterface
    public String getUserData() {
        // Gson turns a null info into the text "null", so the page gets either a JSON object or
        // that literal.
        return new Gson().toJson(info);
    }

    @JavascriptInterface
    public void shareMessage(String obj) {
        webViewJsCallback.shareMessage(obj);
    }

    @JavascriptInterface
    public void jsAlertShow(String msg) {
        // A message containing the insufficient-balance phrase opens quick pay and then toasts the
        // raw message. Any other message, including null, is toasted with the "提示：" prefix, so
        // null shows as "提示：null".
        if (msg != null && msg.contains("余额不足")) {
            if (webViewJsCallback != null) {
                webViewJsCallback.goQuicklyPay();
                webViewJsCallback.showToast(msg);
            }
        } else {
            if (webViewJsCallback != null) {
                webViewJsCallback.showToast("提示：" + msg);
            }
        }
    }
    @JavascriptInterface
    public void jsAlertShowDialog(String msg) {
        // Balance messages are handled as in jsAlertShow. Other messages show a warning dialog
        // with a single confirm button on the main thread, with a callback that holds this bridge.
        if (msg != null && msg.contains("余额不足")) {
            if (webViewJsCallback != null) {
                webViewJsCallback.goQuicklyPay();
                webViewJsCallback.showToast(msg);
            }
        } else {
            if (mContext != null){
                ViewFitterUtilKt.runOnMainThread(() -> {
                    AppUtils.showWarnDialog(mContext, "确定", msg, 1, new WebViewDialogCallback(this));
                    return null;
                });
            }
        }
    }
    @JavascriptInterface
    public void isExitAlertDialog() {
        if (webViewJsCallback != null) {
            webViewJsCallback.isExitAlertDialog();
        }
    }

    @JavascriptInterface
    public void webApp(String type) {
        webViewJsCallback.webApp(type);
    }

    @JavascriptInterface
    public void setNavTitle(String title) {
        webViewJsCallback.setNavTitle(title);
    }

    @JavascriptInterface
    public void getGiftNum(int num) {
        if (webViewJsCallback != null) {
            webViewJsCallback.getGiftNum(num);
        }
    }

    @JavascriptInterface
    public void s13WebViewBackground(String num) {
        if (webViewJsCallback != null) {
            webViewJsCallback.s13WebViewBackground(num);
        }
    }

    @JavascriptInterface
    public void pushWebview(String obj) {
        if (webViewJsCallback != null) {
            webViewJsCallback.pushWebview(obj);
        }
    }

    @JavascriptInterface
    public void openJiMiaoView() {
        webViewJsCallback.openJiMiaoView();
    }

    @JavascriptInterface
    public void getShareBtnShowState(int num) {
        if (webViewJsCallback != null) {
            webViewJsCallback.getShareBtnShowState(num);
        }
    }

    @JavascriptInterface
    public void playAdVideo(){
        if (webViewJsCallback != null) {
            webViewJsCallback.getAdVideo();
        }
    }


    @JavascriptInterface
    public void passCheckOpenLiveGift(int state) {
        // State 0 asks a logged-out user to log in, and otherwise broadcasts the gift-panel
        // action. Nothing happens with a non-Activity context. Any other state only shows the task
        // toast.
        if (state==0){
            if (mContext instanceof Activity){
                if (AppGlobals.currentUser==null){
                    AppUtils.startLogin((Activity) mContext, 12);
                }else {
                    BroadcastHelper.getInstance().send("show_gift_dialog");
                }
            }
        }else {
            ViewFitterUtilKt.runOnMainThread(() -> {
                ToastHelper.showToast("请前往直播间完成任务");
                return null;
            });
        }
    }

    @JavascriptInterface
    public void openLiveShare(int state) {
        // Unlike the gift and true-love methods, state 0 here broadcasts without checking login or
        // the context type.
        if (state==0){
            BroadcastHelper.getInstance().send("action_show_share");
        }else {
            ViewFitterUtilKt.runOnMainThread(() -> {
                ToastHelper.showToast("请前往直播间完成任务");
                return null;
            });
        }
    }

    @JavascriptInterface
    public void openLiveGift() {
        // Sends the gift-panel action with no state, login or context check.
        BroadcastHelper.getInstance().send("show_gift_dialog");
    }

    @JavascriptInterface
    public void openLiveTrueLove(int state) {
        // Same login-then-broadcast pattern as passCheckOpenLiveGift, but with the true-love
        // action.
        if (state==0){
            if (mContext instanceof Activity){
                if (AppGlobals.currentUser==null){
                    AppUtils.startLogin((Activity) mContext, 12);
                }else {
                    BroadcastHelper.getInstance().send("show_true_love");
                }
            }
        }else {
            ViewFitterUtilKt.runOnMainThread(() -> {
                ToastHelper.showToast("请前往直播间完成任务");
                return null;
            });
        }
    }

    @JavascriptInterface
    public void openLiveSpeak() {
        if (webViewJsCallback != null) {
            webViewJsCallback.openLiveSpeak();
        }
    }

    @JavascriptInterface
    public void goPay(int id) {
        if (webViewJsCallback!=null) {
            webViewJsCallback.goPay(id);
        }
    }

    @JavascriptInterface
    public void newTip() {
        if (webViewJsCallback != null) {
            webViewJsCallback.newTip();
        }
    }

    @JavascriptInterface
    public void openGiftAndSelectedTab(String tab) {
        // The selected tab name is broadcast first and the web page is closed afterwards, so the
        // receiver gets the tab even as this page goes away.
        Bundle bundle = new Bundle();
        bundle.putString("gift_tab_selected",tab);
        BroadcastHelper.getInstance().send("action_show_gift_and_selected_tab",bundle);
        webViewJsCallback.closeWebViewPage();
    }

    @JavascriptInterface
    public void goQuicklyPay() {
        if (webViewJsCallback!=null){
            webViewJsCallback.goQuicklyPay();
        }
    }

    @JavascriptInterface
    public void goPaySelect(String jsonStr) {
        if (mContext!=null){
            try {
                // Parsing happens on the calling thread and the dialog is shown on the main
                // thread. Bad JSON is swallowed, so no dialog appears.
                WebPaySelecetBean bean = new Gson().fromJson(jsonStr,WebPaySelecetBean.class);
                ViewFitterUtilKt.runOnMainThread(() -> {
                    new PaySelectDialog(mContext,bean).show();
                    return null;
                });
            }catch (Exception e){
            }
        }
    }

    @JavascriptInterface
    public void pushHalfScreenWebview(String json) {
        try {
            // A logged-out user is sent to login and no game page opens.
            if(mContext == null) return;
            if (AppGlobals.currentUser == null) {
                toLogin();
                return;
            }
            // An invalid json string throws here, and the outer catch ends the call silently.
            JSONObject jsonObject = new JSONObject(json);
            String time = AppUtils.getTimestampString();
            // The signature is made from token, package suffix, the literal "1" and the timestamp.
            // The same "1" goes out as the os parameter, so the values sent match what was signed.
            String para = AppUtils.makeEncryptKey(AppGlobals.currentUser.getToken() + AppGlobals.packageSuffix + "1" + time);
            Intent mIntent = new Intent(mContext, LiveRoomGamesActivity.class);
            if (info != null) {
                try {
                    // A roomID that is not an integer leaves the roomId extra out, and the
                    // remaining extras are still added.
                    mIntent.putExtra("roomId", Integer.parseInt(info.getRoomID()));
                } catch (NumberFormatException ignored) {
                }
                mIntent.putExtra("anchorUid", info.getAnchorUid());
                mIntent.putExtra("roomType", info.getRoomType());
            }
            // Parameters are appended with "&", so the page URL must already carry a query. For
            // example, "game?a=1" becomes "game?a=1&token=T&imei=S&os=1&reqtime=TIME&ncode=N". A
            // missing url key gives an empty prefix, because optString returns "" by default.
            mIntent.putExtra("url", new StringBuilder(jsonObject.optString("url")).append("&token=")
                    .append(AppGlobals.currentUser.getToken()).append("&imei=").append(AppGlobals.packageSuffix)
                    .append("&os=").append(1).append("&reqtime=").append(time).append("&ncode=").append(para).toString());
            // optString yields "" for absent keys, so these extras are always present as strings.
            mIntent.putExtra("show_type", jsonObject.optString("show_type"));
            mIntent.putExtra("gameName", jsonObject.optString("gameName"));
            mIntent.putExtra("isIntercept", jsonObject.optString("isIntercept"));
            // Blocks the calling bridge thread for half a second before the launch.
            Thread.sleep(500);
            if (mContext != null && mContext instanceof Activity) {
                // The game page opens with a bottom slide-in transition, which needs an Activity.
                mContext.startActivity(mIntent);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_games_bottom_in,R.anim.activity_games_bottom_out);
            }
        } catch (Exception e) {
        }
    }






    @JavascriptInterface
    public void doShareavascript(String img) {
        webViewJsCallback.doShareavascript(img);
    }

    @JavascriptInterface
    public void getRefershHeight(String height) {
        webViewJsCallback.getRefershHeight(height);
    }

    @JavascriptInterface
    public void adjustWebHeight(String height) {
        webViewJsCallback.adjustWebHeight(height);
    }

    @JavascriptInterface
    public void getShareParams(String msg) {
        webViewJsCallback.getShareParams(msg);
    }

    @JavascriptInterface
    public void dismissFullScreenDialog() {

        webViewJsCallback.dismissFullScreenDialog();
    }

    @JavascriptInterface
    public void commonToast(String msg) {
        // The toast is posted to the main thread because script calls run off it.
        ViewFitterUtilKt.runOnMainThread(() -> {
            ToastHelper.showToast(msg);
            return null;
        });
    }

    @JavascriptInterface
    public void setHeightRatio(String ratio) {
        webViewJsCallback.setHeightRatio(ratio);
    }

    @JavascriptInterface
    public void resetBackground() {

        webViewJsCallback.resetWebViewBackground();
    }

    @JavascriptInterface
    public void openPage(String url, String title) {
        webViewJsCallback.openPage(url, title);
    }

    @JavascriptInterface
    public void openTaskLive(int type,String taskMsg){
        if (webViewJsCallback!=null){
            webViewJsCallback.openTaskLive(type,taskMsg);
        }
    }

    @JavascriptInterface
    public void yearMusicDanceVoteAction(String danceVoteRule){
        ViewFitterUtilKt.runOnMainThread(() -> {
            // The vote-rule text is passed unchanged to the dialog, which is built on the main
            // thread.
            new MusicOfYearWebDialog(mContext,danceVoteRule).show();
            return null;
        });
    }

    @JavascriptInterface
    public String getTodayGmNewGuide(String guideKey) {
        // Reads the daily flag that setTodayGmNewGuide writes, under the same "today_game_" prefix
        // in ConfigPrefs.
        return ConfigPrefs.getInstance().getStringByKey("today_game_"+guideKey);
    }

    @JavascriptInterface
    public void setGmNewGuide(String guide) {
        try {
            // Each key of the JSON object is stored as "game"+key in AppConfig. Values are read as
            // strings.
            JSONObject jsonObject = new JSONObject(guide);
            Iterator key = jsonObject.keys();
            while (key.hasNext()) {
                String keys = (String) key.next();
                String value = jsonObject.getString(keys);

                // An empty key or value skips only that pair. For example, {"a":"1","b":""} stores
                // only "gamea"="1".
                if (TextUtils.isEmpty(keys) || TextUtils.isEmpty(value)){
                    continue;
                }
                AppConfig.getInstance().setStringByKey("game" + keys,value);
            }
        }catch (Exception e){

        }
    }

    @JavascriptInterface
    public void setTodayGmNewGuide(String guide) {
        try {
            // Pairs go to ConfigPrefs under "today_game_"+key, and are read back by
            // getTodayGmNewGuide.
            JSONObject jsonObject = new JSONObject(guide);
            Iterator key = jsonObject.keys();
            while (key.hasNext()) {
                String keys = (String) key.next();
                String value = jsonObject.getString(keys);

                // Unlike setGmNewGuide, an empty key or value ends the loop, so pairs after it in
                // iteration order are not stored. Pairs already stored stay.
                if (TextUtils.isEmpty(keys) || TextUtils.isEmpty(value)){
                    return;
                }
                ConfigPrefs.getInstance().setStringForKey("today_game_"+keys,value);
            }
        }catch (Exception e){

        }
    }

    @JavascriptInterface
    public String getGmNewGuide(String guideKey) {
        // Reads what setGmNewGuide wrote, using the same "game" prefix in AppConfig.
        return AppConfig.getInstance().getStringByKey("game" + guideKey);
    }

    @JavascriptInterface
    public void forceClosePage() {
        webViewJsCallback.forceClosePage();
    }

    /**
     * The page-visible name is startActivity, but the call only passes both strings to the
     * bridge's startAdvertise.
     */
    @JavascriptInterface
    public void startActivity(String ncode,String zxData){
        if (webViewJsCallback!=null){
            webViewJsCallback.startAdvertise(ncode,zxData);
        }
    }

    /**
     * Both subsidy methods only send a named broadcast; any receiver decides what happens.
     */
    @JavascriptInterface
    public void subsidyRedBagRain(){
        BroadcastHelper.getInstance().send("action_call_redpacket_rain");
    }

    @JavascriptInterface
    public void subsidyRefershBanner(){
        BroadcastHelper.getInstance().send("action_update_redpacket_banner");
    }

    @JavascriptInterface
    public String getNcodeAndTime() {
        // A logged-out user gets an empty string, so the page must handle "" as no credentials.
        if (AppGlobals.currentUser == null) {
            return "";
        }
        String time = System.currentTimeMillis()+"";
        // The signature is built the same way as in pushHalfScreenWebview, but with the time in
        // epoch milliseconds. The result is "ncode:time", for example "N:T".
        String ncode=AppUtils.makeEncryptKey(AppGlobals.currentUser.getToken()+AppGlobals.packageSuffix+"1"+time);
        return ncode+":"+time;
    }

    @JavascriptInterface
    public void setDialogShowClose(String isClose){
        //是否显示关闭窗口按钮
        if (webViewJsCallback!=null)
            webViewJsCallback.setDialogShowClose(isClose);
    }

    @JavascriptInterface
    public void setDialogCanClickBackClose(String isClose){
        //是否点击其他区域关闭窗口
        if (webViewJsCallback!=null)
            webViewJsCallback.setDialogCanClickBackClose(isClose);
    }

    @JavascriptInterface
    public void buyBlindBox(){
        // Stops when the context is missing, is not an Activity or is finishing, because the
        // result dialog needs a live Activity.
        if (mContext==null || !(mContext instanceof Activity) || ((Activity) mContext).isFinishing()){
            return;
        }
        //重复点击拦截,1秒之内只会进行一次操作
        if (ViewFitterUtilKt.isFastClick(1000)){
            return;
        }
        // The purchase result arrives in the callback, which posts the dialog to the UI thread.
        // Any exception while posting or showing is swallowed.
        ZalvoTiaRequestApi.getInstance().buyBlindBox(new Callbacks.PassCheckBuyCallback() {
            @Override
            public void onPassCheck(PassCheckBuyBean bean) {
                try {
                    ((Activity)mContext).runOnUiThread(() -> {
                        new PassCheckOpenDialog(mContext,bean).show();
                    });
                }catch (Exception e){
                }
            }
        });
    }

    @JavascriptInterface
    public String getSweetHandShowGuide(){
        // With no bridge the page gets "" instead of a guide state.
        if (webViewJsCallback!=null)
            return webViewJsCallback.getSweetHandShowGuide();
        return "";
    }

    @JavascriptInterface
    public void setSweetHandGuide(String isShow){
        if (webViewJsCallback!=null)
            webViewJsCallback.setSweetHandGuide(isShow);
    }

    @JavascriptInterface
    public void showFullScreenDialog(String params) {
        webViewJsCallback.showFullScreenDialog(params);
    }

    @JavascriptInterface
    public void showPublishDynamicAlert(String params) {
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(() -> {
                if (AppGlobals.currentUser==null){
                    AppUtils.initLoginHelper((Activity) mContext, StringUtils.getString(R.string.live_login_audience));
                    return;
                }
                try {
                    // Bad JSON or a failure in the publish flow is swallowed inside this UI-thread
                    // task.
                    goPublishDynamic(new Gson().fromJson(params, Topic.class));
                }catch (Exception e) {}
            });
        }
    }

    @JavascriptInterface
    public void jumpIMHomePage(int type) {
        //IM活动页面跳转
        if(type == 0) {
            // Type 0 opens private chat by broadcast and keeps this page. Any other type switches
            // the main tab to position 2 and closes the page.
            BroadcastHelper.getInstance().send("action_show_privatechat");
        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("position", 2);
            BroadcastHelper.getInstance().send("act_set_main_tab_position", bundle);
            closePage();
        }
    }

    @JavascriptInterface
    public void jumpFindPage(int type) {
        //发现页面跳转
        if(type == 0) {
            // Type 0 only tells the user to finish the task in the square. Any other type switches
            // the main tab to position 1 and closes the page.
            ViewFitterUtilKt.runOnMainThread(() -> {
                ToastHelper.showToast("请前往动态广场完成任务");
                return null;
            });
        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("position", 1);
            BroadcastHelper.getInstance().send("act_set_main_tab_position", bundle);
            closePage();
        }
    }

    @JavascriptInterface
    public void jumpTopicDetail(String topicJson) {
        //话题详情页面跳转
        if (AppGlobals.currentUser==null){
            // Needs mContext to be an Activity to show the login helper.
            AppUtils.initLoginHelper((Activity) mContext, StringUtils.getString(R.string.live_login_audience));
            return;
        }
        try {
            // The parsed topic goes to the translucent sub-page under "key_topic", with the detail
            // fragment class under CLASSFRAMENT. Bad JSON is swallowed.
            Topic topic = new Gson().fromJson(topicJson, Topic.class);
            Intent intent = new Intent(mContext, TranslucentSubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", DynamicTopicDetailFragment.class);
            Bundle args = new Bundle();
            args.putParcelable("key_topic", topic);
            intent.putExtra("bundle", args);
            mContext.startActivity(intent);
        }catch (Exception e){
        }
    }

    @JavascriptInterface
    public void collTaskInfo(){
        // Like the other checked forwards, this does nothing when no bridge was supplied.
        if (webViewJsCallback!=null){
            webViewJsCallback.collTaskInfo();
        }
    }
}
