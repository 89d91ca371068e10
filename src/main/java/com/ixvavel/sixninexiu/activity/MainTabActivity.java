/*
 * Runs the main screen: a bottom tab bar drives a locked pager of tab fragments, and a floating
 * login entry shows while no user is logged in. setContentView builds the tabs, refreshes the
 * profile, routes the launch intent and posts MSG_SHOW_SIGN. That message starts a chain of
 * startup prompts (update, teens mode, new-user gift, insert ad, activity pages, sign-in,
 * notifications), each opened in turn from an earlier step's callback. A local receiver serves
 * custom-face upload, chat-tag and share requests with success or fail replies, and onReceive
 * handles app-wide actions such as login, logout and tab switches. isTop, position and isOpenEgg
 * carry state across these paths.
 */
package com.ixvavel.sixninexiu.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.aliyun.player.IPlayer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.iflytek.cloud.SpeechUtility;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nextjoy.h5sdk.NJH5GameCenterSDK;
import com.ixvavel.sixninexiu.common.util.StatusBarHelper;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.MainTabFragmentAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.onekey.jverify.LoginView;
import com.ixvavel.sixninexiu.onekey.jverify.OneKeyLoginManager;
import com.ixvavel.sixninexiu.bean.AdvertByPositiondata;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.EspeciallyTaskBean;
import com.ixvavel.sixninexiu.bean.MainDialogActivity;
import com.ixvavel.sixninexiu.bean.MainDialogActivityBean;
import com.ixvavel.sixninexiu.bean.NewUserGetGiftBagBean;
import com.ixvavel.sixninexiu.bean.ZalvoTiaCustomContentBean;
import com.ixvavel.sixninexiu.bean.SelfExt;
import com.ixvavel.sixninexiu.bean.SubscribeResultInfo;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.bean.UserReturnData;
import com.ixvavel.sixninexiu.bean.UserReturnPayTaskBean;
import com.ixvavel.sixninexiu.bean.ZhiFuResult;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.CommonJsonParser;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUpdateChecker;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil3;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.AdvertiseLinkHandler;
import com.ixvavel.sixninexiu.common.util.GsonUtils;
import com.ixvavel.sixninexiu.common.util.MicHeartBeatManager;
import com.ixvavel.sixninexiu.common.util.PhoneBindDialog;
import com.ixvavel.sixninexiu.common.util.RatingDialogPrefs;
import com.ixvavel.sixninexiu.common.util.ScreenUtil2;
import com.ixvavel.sixninexiu.common.util.SharedPrefsHelper;
import com.ixvavel.sixninexiu.common.util.ShareVideoHelper;
import com.ixvavel.sixninexiu.common.util.SignInManager;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.DateTimeUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.listener.StepListener;
import com.ixvavel.sixninexiu.common.util.manager.FeatureGate;
import com.ixvavel.sixninexiu.common.util.manager.MainTabConfig;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.common.util.manager.NoticeSwitchManager;
import com.ixvavel.sixninexiu.common.util.randomanchor.RandomAnchorHelper;
import com.ixvavel.sixninexiu.fragment.DiscoveryParentFragment;
import com.ixvavel.sixninexiu.fragment.LiveHallFragment;
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.login.BaiduLoginManager;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.login.LoginErrorCode;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.login.ThirdPartyLoginManager;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.push.receiver.NotificationClickReceiver;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;
import com.ixvavel.sixninexiu.tencentim.ImUnreadManager;
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter;
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager;
import com.ixvavel.sixninexiu.view.UserReturnHelper;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.bottomtablayout.BottomTabLayout;
import com.ixvavel.sixninexiu.view.bottomtablayout.OnTabSelectListener;
import com.ixvavel.sixninexiu.view.UserZhiFuGsonHelper;
import com.ixvavel.sixninexiu.view.dialog.BeSayHiDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUser100YiMainDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserGiftBagDialog;
import com.ixvavel.sixninexiu.view.dialog.NiuEggHomeRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;
import com.ixvavel.sixninexiu.view.dialog.OldUserBackGameDialog;
import com.ixvavel.sixninexiu.view.dialog.PushNotifyAnchorDialog;
import com.ixvavel.sixninexiu.view.dialog.PushNotifyDialog;
import com.ixvavel.sixninexiu.view.dialog.TeensModelDialog;
import com.ixvavel.sixninexiu.view.photoview.HackyViewPager;
import com.ixvavel.sixninexiu.view.MBLiveAlphaVideoHelper;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.bean.TalkBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Baidu and third-party login callbacks, the one-key LoginView and the tab
 * listener, so the login managers and the bottom tab bar call straight back into this activity.
 * The implementations below pass their results on to thirdLogin, to dismissProgressDialog or to
 * the tab handlers.
 */
@SuppressLint("NewApi")
public class MainTabActivity extends BaseActivity implements BaiduLoginManager.BaiduLoginCallback, ThirdPartyLoginManager.ThirdPartyLoginCallback, LoginView, OnTabSelectListener {
    public static final String ACTIVITY_TAG = "MainTabActivity";
    private static final String SP_KEY = "-HOME_PAGE";
    public final static int NEW_GIFT_BAG_DIALOG_GAME = 288;
    private static final String TAG = MainTabActivity.class.getSimpleName();
    public static boolean isFirstIN = true;
    private static boolean newIMMsg = false;
    /**
     * Static, so the false written by the act_task_click branch of onReceive lasts for the process
     * rather than for this activity instance; nothing shown here sets it back to true.
     */
    private static boolean showTaskStatus = true;
    public static int systemMessageUnReadCount = 0;
    /**
     * Request code for the sign-in screen. onActivityResult tests it first and returns straight
     * after opening the push prompt, so that result is not forwarded to UMShareAPI or the
     * discovery fragment, and the login overlay is not re-synced.
     */
    public static final int SIGN_START_RESULT = 201;
    /**
     * Request code for MainPageWebActivity pages opened by showActivityDialog. Result 1 moves on
     * to isShowSign, and result 2 carries an index into mainDialogActivities that names the next
     * page.
     */
    private static final int ACTIVITY_BACK_RESULT = 202;
    private static final int ACTIVITY_JUMP_BACK_RESULT = 203;
    /**
     * Request code for MainInsertDialogActivity. A result of 1 continues the startup chain with
     * showActivityDialog; any other result ends the chain there.
     */
    private static final int ACTIVITY_BACK_INSERT_RESULT = 204;
    private static final String CM_SOURCE = "cmquick";
    private static final int READ_STATUS_REQUEST_CODE = 120;
    private static final int UPLOAD_PHOTO_FAILURE = 2;
    private static final int COMMPRESS_PIC_FAILURE = 5;
    public static final int LIVE_REQUEST_CODE = 111;
    /**
     * what codes for mHandler. The upload path also sends 1000 (success) and 1001 (failure) as
     * what values, so any new code must avoid those numbers and COMMPRESS_PIC_FAILURE as well.
     */
    public static final int MSG_UPDATE_LINE_IP = 1;
    public static final int MSG_SHOW_SIGN = 2;
    public static final int MSG_SHOW_TOAST = 3;
    public static final int MSG_TEENS_MODEL = 4;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity, which for an activity is the main thread; upload results are routed
     * through it so their broadcasts go out from that thread. It is public and non-final because
     * onBackPressed sets it to null on exit, which is why most callers test it for null first.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_LINE_IP:
                    if (mHandler != null) {
                        // Reschedules itself every 300000 ms (5 × 60 × 1000) and does nothing
                        // else. The loop started by checkSpeedIpNodeTask in onCreate ends only
                        // when onDestroy removes pending messages or the exit path in
                        // onBackPressed clears the handler.
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_LINE_IP, 5 * 60 * 1000);
                    }
                    break;
                case MSG_SHOW_SIGN:
                    LogUtil2.log("NewUserCutDownView : ", "msg_show_sign");
                    // Posted once from setContentView; checkUserReturnAuth starts the startup
                    // prompt chain. onPause removes a pending MSG_SHOW_SIGN, so if the screen is
                    // paused before this runs, the chain does not start for this instance.
                    checkUserReturnAuth();
                    break;
                case MSG_SHOW_TOAST:
                    LogUtil3.print("MSG_SHOW_TOAST3", new Object[0]);
                    // Hides the follow-count bubble five seconds after attentionToast shows it;
                    // tapping the bubble hides it sooner.
                    ll_toast.setVisibility(View.INVISIBLE);
                    break;
                // This is the upload failure from startUploadPhoto. msg.obj carries the server
                // error text, or a default network message when it is empty.
                case 1001:
                    String mes = (String) msg.obj;
                    if (TextUtils.isEmpty(mes)) {
                        mes = "网络异常，请重试";
                    }
                    BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", mes);
                    // 继续执行压缩失败的处理
                case COMMPRESS_PIC_FAILURE:
                    LogUtil3.print("压缩图片失败3", new Object[0]);
                    BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", "压缩图片失败");
                    break;
                case 1000:
                    LogUtil3.print("图片上传成功", new Object[0]);
                    String url = (String) msg.obj;
                    // An empty photourl (optString returns an empty string when the key is
                    // missing) counts as a failure, so the server-side registration in uploadImg
                    // runs only with a real URL.
                    if (!TextUtils.isEmpty(url)) {
                        uploadImg(url);
                    } else {
                        BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", "图片上传失败");
                    }
                    break;
            }
        }
    };
    /**
     * Holds this instance from the end of setContentView until onDestroy. showKickRoomDialog and
     * showOneKeyRegistryDialog treat null as a screen that cannot show dialogs, and
     * threePartyLogin hands this value to TeenagersVerActivity.
     */
    public MainTabActivity activity = null;
    private String[] locPermissionListNotlocation = new String[]{
            "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    private final SharedPrefsHelper sp = new SharedPrefsHelper(AppGlobals.appContext, "nslive");
    private UMShareAPI umShareAPI;
    private Dialog dialog = null;
    private String mAccessToken;
    private String mOpenId;
    private Dialog mDialog;
    private RelativeLayout rl_login_layout;
    private RelativeLayout rl_rootView;
    private ImageView login_baidu_iv, login_weixin_iv, login_qq_iv, login_official_iv;
    private View iv_login_button;
    private TextView tv_content;
    private LinearLayout loginLayout;
    private LayoutInflater layoutInflater;
    private AlertDialog signDialog;
    /**
     * Created in setContentView. getUserInfo hands it the raw response text when the parsed result
     * is null.
     */
    private LoginErrorHandler mTokenHelper;
    private LinearLayout ll_toast;
    private BottomTabLayout mBottomTabLayout;
    private HackyViewPager mContentViewPager;
    private OneKeyLoginManager oneKeyLoginHelper;
    private String nickname, headimage;
    /**
     * Index of the last tab passed to onTabSelect, 0 until the first selection. onRestart reads it
     * to decide whether to refresh the profile, and showNiuEggRemind opens its dialog only while
     * it is 0.
     */
    private int position;
    private PhoneBindDialog boundDialogUtils;
    /**
     * Written only by the action_intercept_press_back broadcast, with true as the default when the
     * key is absent. While it is false, a back press asks the photo viewer to hide instead of
     * offering to exit.
     */
    private boolean canBackPress = true;
    private boolean haveIMInit = false;
    /**
     * True between onResume and onPause. showActivityDialog and showMainInsertDialog check it and,
     * when it is false, set a pending flag instead of opening a screen over a paused activity; the
     * be-say-hi branch of onReceive also reads it.
     */
    private boolean isTop = true;
    /**
     * Pending flags set while isTop is false. onResume replays the matching dialog once and clears
     * the flag.
     */
    private boolean isNeedShowDialog = false;
    private boolean isNeedShowInsertDialog = false;
    /**
     * Set from the action_tabactivity_login extras before the login button is clicked. Whichever
     * login path completes first with a logged-in session sends action_random_openliveroom with it
     * and resets it to false, so the request fires once per login.
     */
    private boolean isOpenEgg = false;
    private boolean isCloseShortVideo = false;
    private String game_url;
    /**
     * Listener pair and player for the video cover view. They are created lazily in
     * getVideoCoverView and released by videoCoverDestroy from onDestroy.
     */
    private VideoCoverOnRenderingStartListener onRenderingStartListener;
    private VideoCoverPrepareListener videoCoverPrepareListener;
    private ZalvoTiaVideoView videoView;
    /**
     * Set when showNiuEggRemind runs while a tab other than 0 is selected. onTabSelect then calls
     * showNiuEggRemind again on the next switch to tab 0, and that call clears it.
     */
    private boolean isShowEgg = false;
    private View bottomDivider;
    private NewUserGiftBagDialog newUserGiftBagDialog;
    private NewUser100YiMainDialog newUser100YiMainDialog;
    /**
     * Activity pages from the last loadOpenActionView response. onActivityResult indexes into this
     * list to open the next page, so the list must keep the order the server sent.
     */
    List<MainDialogActivity> mainDialogActivities;
    ArrayList<String> urls;
    private NotificationManagerCompat notification;
    /**
     * True until the first successful profile merge in getUserInfo. While it is true, each
     * getUserInfo call also refreshes the bind-phone reminder, sets the crash-report user id and
     * hides the login overlay, and the merge itself calls setGameInfo once.
     */
    private boolean isfirstFlag = true;
    /**
     * Set by action_enter_read. onResume calls onBackFromReadBook, which shows the last anchor
     * once and clears the flag.
     */
    boolean isEnterReadBook = false;

    /**
     * Posted 2000 ms after initView to apply the light status bar again, after the first setup in
     * setStatusBar.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            switchStatusBarMode(true);
        }
    };

    /**
     * In-process receiver for the chat and custom-face screens. Requests carry their argument
     * under broadcast_string_key, and the requests that start a network call answer with a
     * receiver_*_success or receiver_*_fail local broadcast instead of returning a value. Empty or
     * missing arguments are dropped without a reply.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extra = intent.getExtras();
            if (TextUtils.equals("receiver_get_upload_token", action)) {
                if (extra != null) {
                    String imageLocalUrl = extra.getString("broadcast_string_key", "");
                    if (!TextUtils.isEmpty(imageLocalUrl)) {
                        //在自定义表情页面 获取七牛的上传token
                        getUploadBgToken(imageLocalUrl);
                    }
                }
            } else if (TextUtils.equals("receiver_delete_image", action)) {
                if (extra != null) {
                    String imageUrl = extra.getString("broadcast_string_key", "");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        //删除指定的自定义图片
                        deleteImage(imageUrl);
                    }
                }
            } else if (TextUtils.equals("receiver_add_face", action)) {
                if (extra != null) {
                    String imageUrl = extra.getString("broadcast_string_key", "");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        //添加自定义表情的图片
                        addCustomFaceImg(imageUrl);
                    }
                }
            } else if (TextUtils.equals("receiver_talk_message", action)) {
                // The statistics event is recorded before the uid is checked, so requests that
                // carry no uid are counted too.
                StatisticsUtil.onEvent("999049");
                if (extra != null) {
                    String uid = extra.getString("broadcast_string_key", "");
                    if (!TextUtils.isEmpty(uid)) {
                        //获取用户聊天标签
                        getTalkRequest(uid);
                    }
                }
            } else if (TextUtils.equals("receiver_custom_video_live_info", action)) {
                if (extra != null) {
                    try {
                        // Sends a custom video-live message into a one-to-one chat with userId.
                        // Nothing is sent without the serialized SelfExt under data, because the
                        // chat name and the kit's anchor and friend flags all come from it.
                        String curName = "";
                        if (AppGlobals.currentUser != null) {
                            curName = AppGlobals.currentUser.getNickname();
                        }
                        String data = extra.getString("data_video_live", "");
                        SelfExt selfExt = (SelfExt) extra.getSerializable("data");
                        String userId = extra.getString("user_id", "");
                        MessageInfo info = MessageInfoUtil.buildCustomVideoLiveMessage(data, curName);
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(ChatInfo.TYPE_C2C);
                        chatInfo.setId(userId);
                        if (selfExt != null) {
                            chatInfo.setChatName(!TextUtils.isEmpty(selfExt.getNickName()) ? selfExt.getNickName() : "");

                            // C2CChatManagerKit comes from getInstance, so the chat info and flags
                            // set here replace whatever the shared kit held before sendMessage
                            // uses them.
                            C2CChatManagerKit kit = C2CChatManagerKit.getInstance();
                            kit.setCurrentChatInfo(chatInfo);
                            kit.setIs_anchor(selfExt.getIsAnchor());
                            kit.setIsFriend(selfExt.getIsFriend());
                            kit.setNickName(selfExt.getNickName());
                            kit.setSelfNickName(selfExt.getSelfNickName());
                            kit.setIsSelfAnchor(selfExt.getIsSelfAnchor());
                            kit.sendMessage(info, false, null);
                            ToastUtils.showToast("分享成功!");
                            // contains tests the raw JSON text, so the marker matches whether it
                            // appears as a key or inside a value. The whole extras bundle is
                            // forwarded.
                            if (!TextUtils.isEmpty(data) && data.contains("shortVideoShare")) {
                                BroadcastHelper.getInstance().send("ACTION_SHORT_VIDEO_SHARE", extra);
                            }
                            // The text is parsed only after the substring test passes. optString
                            // returns an empty string when roomId is not a top-level key, and that
                            // case is skipped. A parse error lands in the JSONException handler
                            // below, after the message has already been sent.
                            if (!TextUtils.isEmpty(data) && data.contains("roomId")) {
                                JSONObject jsonObject = new JSONObject(data);
                                String rid = jsonObject.optString("roomId");
                                if (!TextUtils.isEmpty(rid)) {
                                    onShareSuccess(rid);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (TextUtils.equals("receiver_talk_sendbtn_event", action)) {
                StatisticsUtil.onEvent("999083");
            } else if (TextUtils.equals("receiver_get_exit_live_room", action)) {
                if (extra != null) {
                    String content = extra.getString("broadcast_string_key", "");
                    if (!TextUtils.isEmpty(content)) {
                        // Shows the message text from the broadcast in a dialog with a single
                        // confirm button.
                        showKickRoomDialog(content);
                    }
                }
            }
        }
    };

    /**
     * Boxed read of the flag written by setIsCloseShortVideo; this class itself never reads the
     * flag.
     */
    public Boolean getIsCloseShortVideo() {
        return isCloseShortVideo;
    }

    public void setIsCloseShortVideo(boolean isCloseShortVideo) {
        this.isCloseShortVideo = isCloseShortVideo;
    }

    /**
     * Called from onCreate. The actions added here are the ones mBroadcastReceiver tests for, and
     * onDestroy unregisters the receiver from the same LocalBroadcastManager.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_get_upload_token");
        filter.addAction("receiver_delete_image");
        filter.addAction("receiver_add_face");
        filter.addAction("receiver_talk_message");
        filter.addAction("receiver_custom_video_live_info");
        filter.addAction("receiver_talk_sendbtn_event");
        filter.addAction("receiver_get_exit_live_room");

        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
    }

    private void showKickRoomDialog(String content) {
        // activity is null before setContentView finishes and after onDestroy, so the dialog is
        // built only for a live screen. Any exception raised while building it is printed and
        // dropped.
        if (activity == null || isFinishing()) return;
        try {
            CurrencyDialog.create(this).setTitleText(content)
                    .setCurrencyText("确认")
                    .goneCancelBt().setOnDismiss()
                    .setOnClickCallback(i -> {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onShareSuccess(String rid) {
        // Static and fire-and-forget. It reports a share of room rid with shareType xiu_friend and
        // only logs the outcome, so callers get no result back.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("shareType", "xiu_friend");
        client.getAsync("https://api.showlive.example/channel/follow/shareSock", params, new GsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int code, String content, BaseResultInfo baseResultInfo) {
                LogUtil2.info("shareSuccess");
            }

            @Override
            public void onFailure(int code, String content) {
                LogUtil2.info("shareFailure");
            }
        });
    }

    /**
     * 自定义表情页面 添加自定义的表情的图片
     */
    private void addCustomFaceImg(final String imageUrl) {
        // Registers an already-uploaded image URL as a custom face. Success needs HTTP 200, a
        // parsed body and non-empty text, and then sends receiver_add_face_success with the URL
        // and the raw data field. Otherwise the server's message text goes out with
        // receiver_add_face_fail. A transport failure is reported on receiver_upload_image_fail.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("url", imageUrl);
        String url = "https://api.showlive.example/tcmsg/imFace/uploadImImageFace";
        client.postParams(url, params, new GsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int code, String content, BaseResultInfo baseResultInfo) {
                try {
                    if (code == 200 && baseResultInfo != null && !TextUtils.isEmpty(content)) {
                        LogUtil3.print("添加成功", new Object[0]);
                        JSONObject jsonObject = new JSONObject(content);
                        String data = jsonObject.optString("data");
                        // 添加表情的请求成功
                        Intent intent = new Intent("receiver_add_face_success");
                        Bundle extras = new Bundle();
                        extras.putString("broadcast_string_key", imageUrl);
                        extras.putString("data", data);
                        intent.putExtras(extras);
                        LocalBroadcastManager.getInstance(MainTabActivity.this).sendBroadcast(intent);
                    } else {
                        // 添加表情的请求失败
                        String msg = "添加失败";
                        if (!TextUtils.isEmpty(content)) {
                            JSONObject jsonObject = new JSONObject(content);
                            // optString yields an empty string when the body has no message key,
                            // and that empty text replaces the default before the fail broadcast.
                            msg = jsonObject.optString("message");
                        }
                        BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_add_face_fail", msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_add_face_fail", "添加失败");
                }
            }

            @Override
            public void onFailure(int code, String content) {
                LogUtil3.print("添加失败", new Object[0]);
                BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", content);
            }
        });

    }

    /**
     * 自定义表情页面 获取七牛的上传token
     */
    private void getUploadBgToken(String bgUrl) {
        // First step of the custom-face upload: fetch an upload token for the file's type.
        // startUploadPhoto then sends the file, mHandler receives the result, and uploadImg
        // registers the returned URL, ending in receiver_upload_image_success or
        // receiver_upload_image_fail.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        String suffix;
        // Only the path's ending picks the type, and the match is case-sensitive: "/a/b.png" gives
        // png and "/a/b.gif" gives gif, while "/a/b.PNG" and "/a/b.webp" both fall back to jpg.
        if (bgUrl.endsWith(".png")) {
            suffix = "png";
        } else if (bgUrl.endsWith(".gif")) {
            suffix = "gif";
        } else {
            suffix = "jpg";
        }
        params.put("suffix", suffix);
        String url = "https://api.showlive.example/tcmsg/imFace/getImFaceToken";
        client.postParams(url, params, new GsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int code, String content, BaseResultInfo baseResultInfo) {
                try {
                    if (code == 200 && baseResultInfo != null && !TextUtils.isEmpty(content)) {
                        LogUtil3.print("上传成功", new Object[0]);
                        // The token and key parsed here are what startUploadPhoto passes to the
                        // upload manager.
                        UploadToken uploadToken = CommonJsonParser.parseUploadToken(content);
                        startUploadPhoto(uploadToken, bgUrl);
                    } else {
                        LogUtil3.print("不符合上传条件", new Object[0]);
                        if (!TextUtils.isEmpty(content)) {
                            JSONObject jsonObject = new JSONObject(content);
                            String msg = jsonObject.optString("message");
                            BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", msg);
                        } else {
                            BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", "图片上传失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", "图片上传失败");
                }
            }

            @Override
            public void onFailure(int code, String content) {
                LogUtil3.print("上传失败", new Object[0]);
                BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", content);
            }
        });
    }

    /**
     * 把本地图片上传到七牛，结果交给 mHandler 处理
     */
    private void startUploadPhoto(UploadToken uploadToken, String localPath) {
        // Uploads a local file with the token from getUploadBgToken and turns the result into a
        // mHandler message. That is what 1000 with the photo URL, what 1001 with an error text, or
        // COMMPRESS_PIC_FAILURE when the file is missing.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        File file = new File(localPath);
        if (file.exists()) {
            Map<String, String> map = new HashMap<>();
            // Custom upload variables use keys that start with x:. This one sends cat = 0 along
            // with the file.
            map.put("x:cat", "0");
            UploadOptions options = new UploadOptions(map, null, false, null, null);
            ZalvoTiaApplication.getUploadManager().put(file, uploadToken.getKey(), uploadToken.getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // When the upload callback gives no response object, no message is sent, so
                    // listeners get neither a success nor a fail broadcast for that attempt.
                    if (response != null) {
                        try {
                            // optBoolean treats a missing success key as false, which leads to the
                            // failure branch.
                            if (response.optBoolean("success")) {
                                LogUtil3.print("上传文件结束", new Object[0]);
                                Message message = new Message();
                                message.what = 1000;
                                message.obj = response.optString("photourl");
                                mHandler.sendMessage(message);
                            } else {
                                LogUtil3.print("上传文件失败", new Object[0]);
                                Message message = new Message();
                                // getString throws when error is absent. The catch below turns
                                // that into a generic failure message, still sent as what 1001.
                                message.obj = response.getString("error");
                                message.what = 1001;
                                mHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil3.print("数据异常上传文件失败", new Object[0]);
                            Message message = new Message();
                            message.obj = "数据异常上传文件失败";
                            message.what = 1001;
                            mHandler.sendMessage(message);
                        }
                    }
                }
            }, options);
        } else {
            // A path that points to no file is handled like a failed compression: the handler
            // broadcasts the compression failure, and a toast asks the user to pick the image
            // again.
            Message message = new Message();
            message.what = COMMPRESS_PIC_FAILURE;
            mHandler.sendMessage(message);
            ToastUtils.showToast("压缩图片出错，请重新选择上传图片");
        }
    }

    /**
     * 自定义表情页面  上传图片成功后将要回去服务器的七牛链接
     */
    private void uploadImg(final String url) {
        // Last step of the upload chain, run from mHandler on what 1000. It registers the uploaded
        // URL as a custom face and answers with receiver_upload_image_success carrying the URL and
        // the raw data field, or with receiver_upload_image_fail and the server message.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("url", url);
        String requestUrl = "https://api.showlive.example/tcmsg/imFace/uploadImImageFace";
        client.postParams(requestUrl, params, new GsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int code, String content, BaseResultInfo baseResultInfo) {
                try {
                    if (code == 200 && baseResultInfo != null && !TextUtils.isEmpty(content)) {
                        LogUtil3.print("上传成功", new Object[0]);
                        JSONObject jsonObject = new JSONObject(content);
                        String data = jsonObject.optString("data");

                        Intent intent = new Intent("receiver_upload_image_success");
                        Bundle extras = new Bundle();
                        extras.putString("broadcast_string_key", url);
                        extras.putString("data", data);
                        intent.putExtras(extras);
                        LocalBroadcastManager.getInstance(MainTabActivity.this).sendBroadcast(intent);
                    } else {
                        String msg = "图片上传失败";
                        if (!TextUtils.isEmpty(content)) {
                            JSONObject jsonObject = new JSONObject(content);
                            msg = jsonObject.optString("message");
                        }
                        BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", "图片上传失败");
                }
            }

            @Override
            public void onFailure(int code, String content) {
                LogUtil3.print("上传失败", new Object[0]);
                BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", content);
            }
        });
    }

    /**
     * 自定义表情页面 删除指定的自定义图片
     */
    private void deleteImage(final String imageUrl) {
        // Unlike the other face requests, success here needs only HTTP 200 and a parsed body, not
        // non-empty text. The success broadcast carries no payload.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("url", imageUrl);
        String url = "https://api.showlive.example/tcmsg/imFace/delImImageFace";
        client.postParams(url, params, new GsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int code, String content, BaseResultInfo baseResultInfo) {
                try {
                    if (code == 200 && baseResultInfo != null) {
                        LogUtil3.print("删除成功", new Object[0]);
                        BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_delete_image_success");
                    } else {
                        // 删除表情的请求失败
                        String msg = "删除失败";
                        if (!TextUtils.isEmpty(content)) {
                            JSONObject jsonObject = new JSONObject(content);
                            msg = jsonObject.optString("message");
                        }
                        BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_delete_image_fail", msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_delete_image_fail", "删除失败");
                }
            }

            @Override
            public void onFailure(int code, String content) {
                LogUtil3.print("删除失败", new Object[0]);
                BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_delete_image_fail", content);
            }
        });
    }

    /**
     * 获取用户聊天标签
     */
    private void getTalkRequest(String uid) {
        // Fetches chat tags for uid and sends the parsed TalkBean as a Serializable on
        // receiver_talk_message_success. On a transport failure the error text is both toasted and
        // broadcast on receiver_talk_message_fail.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", uid);
        String url = "https://api.showlive.example/tcmsg/imFace/imUsertalk";
        client.postParams(url, params, new GsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int code, String content, BaseResultInfo baseResultInfo) {
                try {
                    if (code == 200 && baseResultInfo != null && !TextUtils.isEmpty(content)) {
                        LogUtil3.print("请求成功", new Object[0]);
                        TalkBean talkBean = CommonJsonParser.parseTalk(content);
                        Intent intent = new Intent("receiver_talk_message_success");
                        Bundle extras = new Bundle();
                        extras.putSerializable("data", talkBean);
                        intent.putExtras(extras);
                        LocalBroadcastManager.getInstance(MainTabActivity.this).sendBroadcast(intent);
                    } else {
                        String msg = "请求失败";
                        if (!TextUtils.isEmpty(content)) {
                            JSONObject jsonObject = new JSONObject(content);
                            msg = jsonObject.optString("message");
                        }
                        BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_talk_message_fail", msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_talk_message_fail", "请求失败");
                }
            }

            @Override
            public void onFailure(int code, String content) {
                LogUtil3.print("请求失败", new Object[0]);
                ToastUtil.toastShortMessage(content);
                BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_talk_message_fail", content);
            }
        });
    }

    private void getSubscribe() {
        // Requests the first page (page 0, pagesize 10, type 1) of the current user's follow list
        // and passes the reported count to attentionToast. currentUser must be non-null, since its
        // token is read before the request is sent; a failed request is ignored.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("token", AppGlobals.currentUser.getToken());
        params.put("page", 0);
        params.put("type", 1);
        params.put("pagesize", 10);
        client.getWithParams("https://api.showlive.example/index.php/user/getUserFollowList", params,
                new BaseJsonHttpResponseHandler<SubscribeResultInfo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SubscribeResultInfo response) {
                        if (response != null && response.getCode() == 200) {
                            attentionToast(response.count);
                            LogUtil3.print("----response" + response.count, new Object[0]);
                        }
                    }

                    @Override
                    protected SubscribeResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        Gson gson = new GsonBuilder().create();
                        SubscribeResultInfo resultInfo;
                        try {
                            resultInfo = gson.fromJson(rawJsonData, SubscribeResultInfo.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            resultInfo = null;
                        }
                        return resultInfo;
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SubscribeResultInfo errorResponse) {
                    }
                });
    }

    private void attentionToast(int count) {
        // A count of zero shows nothing and leaves the click listener unset.
        if (count == 0) {
            return;
        }
        String content = String.format(getString(R.string.mb_home_tab_toast), Integer.valueOf(count));
        tv_content.setText(content);
        AppConfig.getInstance().getShowGameCenter();
        // Posted so the bubble has been laid out and getWidth returns its real width before the
        // margin is computed.
        ll_toast.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = AppUtils.getScreenWidth(MainTabActivity.this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_toast.getLayoutParams();
                // Centres the bubble over a point 3/10 of the screen width from the right edge,
                // using integer division. On a 1080 px screen with a 200 px bubble, 1080 / 10 * 3
                // = 324, and 324 - 100 = 224 px of right margin.
                layoutParams.rightMargin = screenWidth / 10 * 3 - ll_toast.getWidth() / 2;
                ll_toast.setLayoutParams(layoutParams);
                ll_toast.setVisibility(View.VISIBLE);
                Message message = Message.obtain();
                message.what = MSG_SHOW_TOAST;
                // If the handler was cleared on exit, the bubble is hidden at once rather than
                // left showing with no timer.
                if (mHandler != null) {
                    mHandler.sendMessageDelayed(message, 5000);
                } else {
                    ll_toast.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Tapping the bubble hides it and switches to tab 3.
        ll_toast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_toast.setVisibility(View.INVISIBLE);
                if (mBottomTabLayout != null) {
                    mBottomTabLayout.setCurrentTab(3);
                }
            }
        });
    }

    private void videoCoverDestroy() {
        // Listeners are detached before release so the player cannot call back into a view being
        // torn down. Both listener fields are cleared so that getVideoCoverView builds new ones
        // for the next view.
        try {
            if (videoView != null) {
                videoView.setOnPreparedListener(null);
                videoView.setOnRenderingStartListener(null);
                videoView.release();
                videoView = null;
            }
            if (videoCoverPrepareListener != null) {
                videoCoverPrepareListener = null;
            }
            if (onRenderingStartListener != null) {
                onRenderingStartListener = null;
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter broadcastFilter) {
        broadcastFilter.addAction("com.zalvotia.logining");
        broadcastFilter.addAction("com.zalvotia.login");
        broadcastFilter.addAction("com.zalvotia.maintabactivity");
        broadcastFilter.addAction("vd_up_ok");
        broadcastFilter.addAction("mv_tab_change");
        broadcastFilter.addAction("pk_go_pk");
        broadcastFilter.addAction("act_set_main_tab_position");
        broadcastFilter.addAction("act_task_click");
        broadcastFilter.addAction("action_tabactivity_login");
        broadcastFilter.addAction("action_down_apk_fail");
        broadcastFilter.addAction("action_show_pay");
        broadcastFilter.addAction("action_enter_read");
        broadcastFilter.addAction("refresh_user_info");
        broadcastFilter.addAction("tips_start_download_apk");
        broadcastFilter.addAction("start_nj_game_in_maintab");
        broadcastFilter.addAction("action_open_live_option");
        broadcastFilter.addAction("action_home_page_user_game");
        broadcastFilter.addAction("action_intercept_press_back");
        broadcastFilter.addAction("action_teenagers_is_login");
        broadcastFilter.addAction("com.zalvotia.logout");
        broadcastFilter.addAction("action_login_success");
        broadcastFilter.addAction("action_unread_systemmsg");
        broadcastFilter.addAction("action_read_systemmsg");
        broadcastFilter.addAction("action_mine_message_num");
        broadcastFilter.addAction("action_mine_refersh_remind");
        broadcastFilter.addAction("ACTION_USER_RETURN_PUSH_DIALOG");
        broadcastFilter.addAction("action_systemmessage_refresh");
        broadcastFilter.addAction("action_chat_message_unread");
        broadcastFilter.addAction("action_dynamic_message_unread");
        broadcastFilter.addAction("action_new_user_show_dialog_event");
        broadcastFilter.addAction("action_new_user_dismiss_dialog_event");
        broadcastFilter.addAction("action_be_say_hi");
        broadcastFilter.addAction("action_setting_personal_recommend_refresh");
    }

    @Override
    public void onReceive(String action, final int componentName, final Bundle data) {
        if (action.equals("com.zalvotia.logining")) {
            // Nothing happens until the tab bar exists and has a first child, so a logining
            // broadcast that arrives before setBottomTabData has run is dropped.
            if (mBottomTabLayout == null || mBottomTabLayout.getChildAt(0) == null) {
                return;
            }
            AppUtils.initLoginHelper(this, getString(R.string.live_login_more));
        } else if (action.equals("com.zalvotia.maintabactivity")) {

            if (mBottomTabLayout == null) {
                return;
            }
            // Showing waits 500 ms, while hiding is immediate. A hide sent within 500 ms of a show
            // is overridden when the delayed show runs.
            if (data.getBoolean("hiddenOrShow")) {
                mBottomTabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBottomTabLayout.setVisibility(View.VISIBLE);
                    }
                }, 500);

            } else {
                mBottomTabLayout.setVisibility(View.GONE);
            }
        } else if ("com.zalvotia.login".equals(action)
                || "refresh_user_info".equals(action)) {

            // Shared by login and refresh_user_info. It starts watching unread counts again,
            // refreshes the profile, clears the fifth-tab badge, re-checks the new-user gift
            // through showNewUserGiftBagWhenLogin and requests adverts again.
            ImUnreadManager.Companion.getInstanceLazy().registerUnreadWatcher();
            getUserInfo();

            if (mBottomTabLayout != null) {
                mBottomTabLayout.clearFifthBadge();
            }
            LogUtil2.log("NewUserHelper : ", "用户登录");
            showNewUserGiftBagWhenLogin();
            RoomApiHelper.Companion.getInstance().requestAdverts(MainTabActivity.class);
        } else if ("vd_up_ok".equals(action)) {
            // Waits 200 ms and then shares only if this screen is the top activity by that time.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ViewUtils.isTopActivity(MainTabActivity.this, MainTabActivity.class.getName())) {
                        ShareVideoHelper shareVideoHelper = new ShareVideoHelper();
                        shareVideoHelper.shareVideo(data.getInt("share_type"), MainTabActivity.this);
                    }
                }
            }, 200);
        } else if ("mv_tab_change".equals(action)) {
            if (data.getBoolean("sl_recommend")) {
                mBottomTabLayout.animateBackground(true);
            } else {
                mBottomTabLayout.animateBackground(false);
            }
        } else if ("pk_go_pk".equals(action)) {
            if (mBottomTabLayout != null) {
                mBottomTabLayout.setCurrentTab(0);
            }
        } else if ("act_set_main_tab_position".equals(action)) {
            // Ignored until FeatureGate is ready. A position of -1 means no tab switch. 300 ms
            // later, index and item go to the discovery fragment at position 1, each -1 when
            // absent.
            if (!FeatureGate.INSTANCE.isReady()) {
                return;
            }
            int position = data.getInt("position", -1);
            if (position != -1) {
                if (mBottomTabLayout != null) {
                    mBottomTabLayout.setCurrentTab(position);
                }
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DiscoveryParentFragment fragment = (DiscoveryParentFragment) mBottomTabLayout.getFragment(1);
                    int index = data.getInt("index", -1);
                    int item = data.getInt("item", -1);
                    if (fragment != null) {
                        fragment.handleTabSwitch(index, item);
                    }
                }
            }, 300);
        } else if ("act_task_click".equals(action)) {
            showTaskStatus = false;
            mBottomTabLayout.hideRedundantTab();
        } else if ("action_tabactivity_login".equals(action)) {
            // Acts only when this screen is on top. The click runs showLoginLayout through the
            // listener set in initView, and isOpenEgg is kept for use after login.
            if (ViewUtils.isTopActivity(this, MainTabActivity.class.getName())) {
                if (data != null) {
                    isOpenEgg = data.getBoolean("is_open_egg");
                }
                iv_login_button.performClick();
            }
        } else if ("action_down_apk_fail".equals(action)) {
            ToastUtils.showShortToast(MainTabActivity.this, "下载失败，请重新下载。");
        } else if ("action_show_pay".equals(action)) {
            ToastUtils.showShortToast(MainTabActivity.this, "九币不足，请先充值！");
            ZhiFuActivity.Companion.start(MainTabActivity.this);
        } else if ("action_enter_read".equals(action)) {
            isEnterReadBook = true;
        } else if ("tips_start_download_apk".equals(action)) {
            String appName = data.getString("appName", "");
            Context context = AppGlobals.appContext;
            ToastUtils.showToastWithDuration(context,
                    context.getResources().getString(R.string.tips_download,
                            appName), 1);
        } else if ("start_nj_game_in_maintab".equals(action)) {
            String url = data.getString("gameUrl", "");
            if (!TextUtils.isEmpty(url)) {
                NjGameCenter.openUrl((Context) this, url);
            }
        } else if ("action_intercept_press_back".equals(action)) {
            if (data != null) {
                // Defaults to true, so a broadcast without canBack re-enables the exit dialog.
                canBackPress = data.getBoolean("canBack", true);
            }
        } else if (TextUtils.equals(action, "action_teenagers_is_login")) {
            int showType = data.getInt("showType");
            int loginType = data.getInt("loginType");
            int fromType = data.getInt("fromType");
            // threePartyLogin passes showType 6 and fromType 2 to TeenagersVerActivity.start, so a
            // broadcast carrying that pair resumes the login type chosen before the teens check.
            if (fromType == 2 && showType == 6) {
                threeLogin(loginType);
            }
        } else if (TextUtils.equals(action, "com.zalvotia.logout")) {

            // On logout, push accounts are unbound, the login entry is shown again, and tab 2's
            // visibility and the gift animation level are reset. Other views are asked to hide the
            // small gift bag and the returning-user icon.
            TPNSManager.INSTANCE.deleteAccounts("");
            loginLayout.setVisibility(View.VISIBLE);
            iv_login_button.setVisibility(View.VISIBLE);
            mBottomTabLayout.updateTabVisibility(2, 0);
            BroadcastHelper.getInstance().send("action_gone_tenbillicon_smallbag");
            NewUserGiftAnimManager.INSTANCE.setAnimLevel(0);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowIcon", false);
            BroadcastHelper.getInstance().send("action_show_olduser_return_icon", bundle);
        } else if (TextUtils.equals(action, "action_login_success")) {
            // The overlay is hidden only when the session really is logged in; otherwise the entry
            // is shown again. A pending isOpenEgg request is sent once here.
            if (ZalvoTiaApplication.userSession.isLogin()) {
                if (loginLayout != null) {
                    loginLayout.setVisibility(View.GONE);
                    iv_login_button.setVisibility(View.GONE);
                    rl_login_layout.setVisibility(View.GONE);
                    if (isOpenEgg) {
                        Bundle extra = new Bundle();
                        extra.putBoolean("is_open_egg", isOpenEgg);
                        BroadcastHelper.getInstance().send("action_random_openliveroom", 1048581, extra);
                        isOpenEgg = false;
                    }
                    refreshPersonalInfo();
                    return;
                }
            }
            if (loginLayout != null) {
                loginLayout.setVisibility(View.VISIBLE);
                iv_login_button.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(action, "action_unread_systemmsg")) {
            mBottomTabLayout.updateTabVisibility(2, 0);
            mBottomTabLayout.updateTab2Remind(false);
        } else if (TextUtils.equals(action, "action_read_systemmsg")) {
            if (FeatureGate.INSTANCE.isReady()) {
                mBottomTabLayout.hideDot(2);
            } else {
                mBottomTabLayout.hideDot(1);
            }
        } else if (TextUtils.equals(action, "action_mine_message_num")) {
            if (mBottomTabLayout != null) {
                mBottomTabLayout.clearFifthBadge();
            }
        } else if (TextUtils.equals(action, "action_mine_refersh_remind")) {
            if (mBottomTabLayout != null) {
                mBottomTabLayout.clearFifthBadge();
            }
            mBottomTabLayout.updateTab2Remind(false);
        } else if (TextUtils.equals(action, "ACTION_USER_RETURN_PUSH_DIALOG")) {
            showTeensModelDialog();
        } else if (TextUtils.equals(action, "action_systemmessage_refresh")) {
            mBottomTabLayout.updateTab2Remind(false);
        } else if (TextUtils.equals(action, "action_chat_message_unread")) {
            mBottomTabLayout.updateTab2Remind(true);
        } else if (TextUtils.equals(action, "action_dynamic_message_unread")) {
            mBottomTabLayout.updateTab2Remind(false);
        } else if (TextUtils.equals(action, "action_change_main_bottom")) {
            // changeMainBottom switches the tab bar theme, turns the light status bar off and
            // hides the divider. In that mode the login entry is hidden for logged-out users too,
            // whose entry would otherwise show.
            boolean changeMainBottom = data.getBoolean("changeMainBottom", false);

            if (!ZalvoTiaApplication.userSession.isLogin()) {
                if (changeMainBottom) {
                    loginLayout.setVisibility(View.GONE);
                    iv_login_button.setVisibility(View.GONE);
                } else {
                    loginLayout.setVisibility(View.VISIBLE);
                    iv_login_button.setVisibility(View.VISIBLE);
                }
            }
            if (mBottomTabLayout != null) {
                mBottomTabLayout.applyTheme(changeMainBottom);
                switchStatusBarMode(!changeMainBottom);
                ViewFitterUtilKt.setVisibleOrGone(bottomDivider, !changeMainBottom);
            }
        } else if (TextUtils.equals(action, "action_new_user_show_dialog_event")) {
            showNewUserGiftBagNext(false, "");
        } else if (TextUtils.equals(action, "action_new_user_dismiss_dialog_event")) {
            if (newUserGiftBagDialog != null) {
                newUserGiftBagDialog.dismiss();
            }
        } else if (TextUtils.equals(action, "action_setting_personal_recommend_refresh")) {
            if (mBottomTabLayout != null) {
                mBottomTabLayout.setCurrentTab(0);
                if (data.getBoolean("isChecked")) {
                    ToastUtils2.show("已为您关闭智能推荐服务");
                } else {
                    ToastUtils2.show("已为您开启智能推荐服务");
                }
            }
        } else if (TextUtils.equals(action, "action_be_say_hi")) {
            // A say-hi dialog is launched only when none is open already and either this screen or
            // one of the four listed screens is in topActivityNames.
            if (data != null && !TextUtils.isEmpty(data.getString("sayHiJson"))) {
                if (!ZalvoTiaApplication.getInstance().topActivityNames.contains("BeSayHiDialog")) {
                    if (isTop || ZalvoTiaApplication.getInstance().topActivityNames.contains("MainPageWebActivity")
                            || ZalvoTiaApplication.getInstance().topActivityNames.contains("MainInsertDialogActivity")
                            || ZalvoTiaApplication.getInstance().topActivityNames.contains("SignActivity")
                            || ZalvoTiaApplication.getInstance().topActivityNames.contains("SignNewActivity")) {
                        StatisticsUtil.onEvent("999265");
                        BeSayHiDialog.Companion.launch(this, data.getString("sayHiJson"));
                    }
                }
            }
        }
    }

    /**
     * Static with a SoftReference, so the player callback does not keep the activity alive. When
     * rendering starts, the cover view is made fully opaque; nothing happens if the activity or
     * its view is already gone.
     */
    private static class VideoCoverOnRenderingStartListener implements IPlayer.OnRenderingStartListener {
        private SoftReference<MainTabActivity> mSoftReference;

        public VideoCoverOnRenderingStartListener(MainTabActivity mainTabActivity) {
            mSoftReference = new SoftReference<>(mainTabActivity);
        }

        @Override
        public void onRenderingStart() {
            if (mSoftReference != null && mSoftReference.get() != null
                    && mSoftReference.get().videoView != null) {
                mSoftReference.get().videoView.setAlpha(1f);
            }
        }
    }

    /**
     * Starts playback as soon as the player reports it is prepared, with the same reference checks
     * as the rendering listener.
     */
    private static class VideoCoverPrepareListener implements IPlayer.OnPreparedListener {

        private SoftReference<MainTabActivity> mSoftReference;

        public VideoCoverPrepareListener(MainTabActivity mainTabActivity) {
            mSoftReference = new SoftReference<>(mainTabActivity);
        }

        @Override
        public void onPrepared() {
            if (mSoftReference != null && mSoftReference.get() != null
                    && mSoftReference.get().videoView != null) {
                mSoftReference.get().videoView.start();
            }
        }
    }

    public ZalvoTiaVideoView getVideoCoverView() {
        // Returns null while the activity is finishing. Otherwise the player view is built once
        // with init(1, false) and reused, with both listeners attached; a call made after
        // videoCoverDestroy builds a fresh view and new listeners.
        if (isFinishing()) {
            return null;
        }
        if (videoView == null) {
            videoView = new ZalvoTiaVideoView(this);
            videoView.init(1, false);
            if (videoCoverPrepareListener == null) {
                videoCoverPrepareListener = new VideoCoverPrepareListener(this);
                videoView.setOnPreparedListener(videoCoverPrepareListener);
            }
            if (onRenderingStartListener == null) {
                onRenderingStartListener = new VideoCoverOnRenderingStartListener(this);
                videoView.setOnRenderingStartListener(onRenderingStartListener);
            }
        }
        return videoView;
    }

    @Override
    public void dissLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void cancelLogin() {
    }

    /**
     * gotoOther and gotoFailed both open LoginActivity with from = 2 under request code 20, and
     * then finish this screen through the animation helper.
     */
    @Override
    public void gotoOther() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", 2);
        startActivityForResult(intent, 20);
        AppUtils.finishWithAnimation(this, false);
    }

    @Override
    public void gotoFailed() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", 2);
        startActivityForResult(intent, 20);
        AppUtils.finishWithAnimation(this, false);
    }

    @Override
    public void gotoSuccess(Object data) {
        if (ZalvoTiaApplication.userSession.isLogin()) {
            if (loginLayout != null) {
                loginLayout.setVisibility(View.GONE);
                iv_login_button.setVisibility(View.GONE);
                rl_login_layout.setVisibility(View.GONE);
                refreshPersonalInfo();
            }
        }
        ((UserBase) data).isFirstLogin();
    }

    @Override
    public void dialogDismiss() {
        dismissProgressDialog();
    }

    /**
     * The four login callbacks differ only in what they fill in: QQ passes a nickname, Baidu
     * passes a portrait, and the others pass empty strings.
     */
    @Override
    public void qqCallBack(String openId, String accessToken, String nickname, String type) {
        thirdLogin(openId, accessToken, nickname, type, "");
    }

    @Override
    public void sinaCallBack(String openId, String accessToken, String type) {
        thirdLogin(openId, accessToken, "", type, "");
    }

    @Override
    public void wxLoginCallBack(String openId, String accessToken, String type) {
        thirdLogin(openId, accessToken, "", type, "");
    }

    @Override
    public void baiduLoginCallBack(String openId, String accessToken, String type, String portrait) {
        thirdLogin(openId, accessToken, "", type, portrait);
    }

    @Override
    public void showErrorToast(int errorCode) {
        LoginErrorCode.showErrorToast(MainTabActivity.this, errorCode);
    }

    @Override
    public void showErrorToast(int errorCode, String errorMsg) {
        LoginErrorCode.showErrorToastWithMessage(MainTabActivity.this, errorCode, errorMsg);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void exitAPP() {
        try {
            ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.AppTask appTask : manager.getAppTasks()) {
                appTask.finishAndRemoveTask();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 返回按钮事件
     */
    @Override
    public void onBackPressed() {
        // While canBackPress is false, back asks the photo viewer to close and the exit dialog is
        // not shown.
        if (!canBackPress) {
            BroadcastHelper.getInstance().send("action_hide_photo_view");
            return;
        }
        AppUtils.showCurrencyDialog(this, getString(R.string.Exit), getString(R.string.ensure), getString(R.string.hall_cacle), R.color.color_333333, R.color.color_ff3030, index -> {
            // Only dialog index 2 exits. The steps run in order: finish all activities, broadcast
            // the message-centre refresh and log the session out. Then pending handler work is
            // dropped and the handler nulled so no delayed runnable fires afterwards, and finally
            // the app's tasks are removed. Errors go to the crash reporter.
            if (2 == index) {
                try {
                    ZalvoTiaApplication.finishAllActivities();
                    BroadcastHelper.getInstance().send("action_refersh_message_center", 1048581, null);
                    ZalvoTiaApplication.userSession.logout();
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler = null;
                    }
                    exitAPP();
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    @Override
    public void onCancel(String message) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Early setup closes the splash and login-entry screens and initializes the game center,
        // the speech utility (API 21 and up) and the share API. It also starts the five-minute
        // handler loop, closes any one-key auth page and registers the local receiver.
        super.onCreate(savedInstanceState);
        ZalvoTiaApplication.getInstance().finishActivitiesOf(SplashActivity.class);
        ZalvoTiaApplication.getInstance().finishActivitiesOf(LoginEntryActivity.class);
        NjGameCenter.init(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            SpeechUtility.createUtility(getApplicationContext(), "appid=IFLYTEK_APP_ID");
        }
        umShareAPI = UMShareAPI.get(MainTabActivity.this);
        checkSpeedIpNodeTask();
        JVerificationInterface.dismissLoginAuthActivity();

        ZalvoTiaApplication.mainTabStarted = true;
        LogUtil2.info("初始化个推 CID=" + ZalvoTiaApplication.userId);
        initReceiver();
        // Tourist mode status is reset to 0 each time this screen is created.
        AppConfig.getInstance().setTouristModeStatus(0);
        // Payment tips are fetched only for a logged-in user whose cached banners are empty.
        if (AppGlobals.currentUser != null && UserZhiFuGsonHelper.INSTANCE.isBannersEmpty()) {
            getZhiFuInfo();
        }
        MicHeartBeatManager.Companion.getInstance().startMicHeartBeat();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs in this order: cancel requests tagged with this class, drop all handler
        // messages, dismiss the progress dialog and mark the screen as gone. Then the local
        // receiver is unregistered and the video cover released.
        RoomApiHelper.Companion.getInstance().cancelRequests(MainTabActivity.class);
        SignInManager.Companion.getInstance().cancelRequests();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        dismissProgressDialog();
        ZalvoTiaApplication.userSession.setMainTabShowing(false);
        activity = null;
        Log.i(ACTIVITY_TAG, "onDestroy");
        AppConfig.getInstance().setMainTabAlive(false);
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
        videoCoverDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.ns_maintab_activity);
        LogUtil2.debug("MainTabActivity  setContentView");
        if (ZalvoTiaApplication.delayInit) {
            ZalvoTiaApplication.getInstance().initSdks(getApplication());
        }
        if (ZalvoTiaApplication.userSession == null) {
            ZalvoTiaApplication.userSession = UserSessionManager.getInstance();
        }
        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            UserSessionManager.loginIm(this, String.valueOf(user.getUid()));
        }
        mTokenHelper = new LoginErrorHandler();
        setBottomTabData();
        if (AppGlobals.currentUser == null) {
            mHandler.sendEmptyMessageDelayed(MSG_TEENS_MODEL, 1500);
        } else {
            // A logged-in user is marked is_old_user 0 until getUserInfo copies the server value
            // in.
            AppGlobals.currentUser.setIs_old_user(0);
        }
        // Sent without delay, but handled only after the current main-thread work, setContentView
        // included, has returned, since messages queue behind it.
        mHandler.sendEmptyMessage(MSG_SHOW_SIGN);
        ZalvoTiaApplication.showNiuEgg = true;
        getUserInfo();
        setGameInfo();
        handlerIntent(getIntent());
        activity = this;
        if (AppGlobals.currentUser != null) {
            // Logged-in users get their client id sent, login prompts switched off and adverts
            // requested at once.
            ZalvoTiaRequestApi.getInstance().setClientId();
            ZalvoTiaApplication.setShowLoginDialog(false);
            ZalvoTiaApplication.setShowLoginTips(false);
            RoomApiHelper.Companion.getInstance().requestAdverts(MainTabActivity.class);
        }
        initView();
        StatisticsUtil.onEvent("94205");
        LogUtil2.log("Other", "C2C   = " + TIMConversationType.C2C.value());
        preLogin();
        Tencent.setIsPermissionGranted(true);
    }

    private void preLogin() {
        // Pre-fetches one-key login with a 5000 ms timeout, only when the verify SDK initialized
        // and the privacy agreement was accepted. The result is only logged.
        Boolean agree = AppConfig.getInstance().getPrivacyProtoclAgree();
        if (JVerificationInterface.isInitSuccess() && agree) {
            JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String msg) {
                    LogUtil2.log(TAG, "[" + code + "]message=" + msg);
                }
            });
        }
    }

    private void showTeensModelDialog() {
        // The teens dialog shows once per new day; otherwise, or when the activity is finishing,
        // the chain goes straight on. Both paths call showNewUserGiftBag(true), so the chain
        // continues past this step.
        if (!TeensModeManager.INSTANCE.isNewDay() || isFinishing()) {
            showNewUserGiftBag(true);
            return;
        }
        TeensModelDialog teensModelDialog = new TeensModelDialog(this);
        teensModelDialog.setOnTeensModelListenter(new TeensModelDialog.OnKnowListener() {
            @Override
            public void onKnow() {
                showNewUserGiftBag(true);
            }
        });
        teensModelDialog.show();
    }

    private void getZhiFuInfo() {
        // Caches payment tips for UserZhiFuGsonHelper on status 200; failures are only logged.
        SixNineClient client = SixNineClient.getInstance();
        String url = "https://pay.showlive.example/mobile/pay/getTips";
        client.getAsync(url, (NSRequestParams) null, (okhttp3.Callback) new OkHttpJsonResponseHandler<ZhiFuResult>() {

            @Override
            public void onSuccess(int statusCode, String response, String msg, ZhiFuResult result) {
                LogUtil2.log("getUserZhiFuInfo : ", "statusCode : " + statusCode);
                if (statusCode == 200) {
                    UserZhiFuGsonHelper.INSTANCE.saveZhiFu(result);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                LogUtil2.log("getUserZhiFuInfo : ", "statusCode : " + statusCode);
            }
        });
    }

    private void setGameInfo() {
        // 游戏中心登录
        if (AppGlobals.currentUser != null) {
            NJH5GameCenterSDK.getInstance().loginSuccess();
        }
    }

    private void initView() {
        // Binds the overlay views. The four icons map to threePartyLogin types 1 (QQ), 2 (WeChat),
        // 3 (Baidu) and 4 (one-key or account login), and tapping the expanded overlay collapses
        // it back to the single button.
        layoutInflater = LayoutInflater.from(this);

        ll_toast = (LinearLayout) this.findViewById(R.id.ll_toast);
        tv_content = (TextView) this.findViewById(com.ixvavel.xjj.R.id.tv_content);

        login_baidu_iv = (ImageView) findViewById(R.id.login_baidu_btn);
        login_official_iv = (ImageView) findViewById(R.id.login_zalvotia_btn);
        login_qq_iv = (ImageView) findViewById(R.id.login_tencent_btn);
        login_weixin_iv = (ImageView) findViewById(R.id.login_wx_btn);
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        iv_login_button = findViewById(R.id.iv_login_button);
        rl_login_layout = (RelativeLayout) findViewById(R.id.rl_login_layout);
        rl_rootView = (RelativeLayout) findViewById(R.id.rl_rootView);

        iv_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginLayout();
            }
        });
        rl_login_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_login_button.setVisibility(View.VISIBLE);
                rl_login_layout.setVisibility(View.INVISIBLE);
            }
        });
        login_qq_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threePartyLogin(1);
            }
        });
        login_weixin_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threePartyLogin(2);
            }
        });
        login_baidu_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threePartyLogin(3);
            }
        });
        login_official_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threePartyLogin(4);
            }
        });

        // For a logged-in session the whole login overlay starts hidden.
        if (ZalvoTiaApplication.userSession.isLogin()) {
            loginLayout.setVisibility(View.GONE);
            iv_login_button.setVisibility(View.GONE);
            rl_login_layout.setVisibility(View.GONE);
        }

        mHandler.postDelayed(mRunnable, 2000);
        // A VIEW intent is routed to AdvertiseLinkHandler here, as it is in onNewIntent.
        onBrowsableIntent(getIntent());

        if (ZalvoTiaApplication.getInstance().todayPlayTime != null) {
            // Today's play time is saved only when the tracker exists.
            ZalvoTiaApplication.getInstance().todayPlayTime.saveTodayPlayTime(this);
        }

        TeensModeManager.INSTANCE.scheduleNightAlarm((Context) this);
        ImUnreadManager.Companion.getInstanceLazy().fetchPushMessageInfo();
        // Launch routing chooses TPNS custom content, a vendor offline push handed on by the
        // splash, or else the recommended room from doEspeciallyTask. Custom content that fails to
        // parse also falls back to doEspeciallyTask.
        String customContent = getIntent().getStringExtra("customContent");
        if (customContent != null && !customContent.isEmpty()) {
            try {
                ZalvoTiaCustomContentBean zalvoTiaCustomContentBean = GsonUtils.fromJson2(customContent, ZalvoTiaCustomContentBean.class);
                LogUtil2.info("zalvoTiaCustomContentBean:  " + zalvoTiaCustomContentBean);
                TPNSManager.INSTANCE.handleCustomContent(this, zalvoTiaCustomContentBean);
            } catch (Exception e) {
                doEspeciallyTask();
            }
        } else if (getIntent().getIntExtra("offlineMessageType", 0) == PushContants.UmOffMessage) {
            routeOfflinePush(getIntent().getStringExtra("umOfflineMessage"));
        } else {
            doEspeciallyTask();
        }
    }

    /**
     * A vendor push tapped while the app was closed, handed on by the splash: its details (as
     * VIVOPushMessageReceiverImpl writes them) are routed as NotificationClickReceiver routes a tap.
     */
    private void routeOfflinePush(String details) {
        // A null or malformed details string throws, and that case falls back to doEspeciallyTask,
        // like a launch without push data.
        try {
            JSONObject json = new JSONObject(details);
            new NotificationClickReceiver().onReceive(this, new Intent().putExtra("pushAppstatus", true)
                    .putExtra("msgtype", json.optInt("msgtype")).putExtra("rid", json.optString("rid"))
                    .putExtra("roomType", json.optInt("roomType")).putExtra("url", json.optString("url", null))
                    .putExtra("title", json.optString("title", null)));
        } catch (Exception e) {
            doEspeciallyTask();
        }
    }

    private void doEspeciallyTask() {
        // Opens the anchor detail of a server-recommended room with enterSource recommend, only
        // when the response code is 200; failures are only logged.
        String url = "https://api.showlive.example/api/common/getRecommendRoom";
        SixNineClient.getInstance().getAsync(url, (NSRequestParams) null, (okhttp3.Callback) new GsonResponseHandler<EspeciallyTaskBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, EspeciallyTaskBean response) {
                if (response != null) {
                    if (response.getCode() == 200) {
                        AnchorInfo anchorInfo = new AnchorInfo();
                        anchorInfo.setRid(response.getData().getRid());
                        anchorInfo.setEnterSource("recommend");
                        AppUtils.openAnchorDetail(MainTabActivity.this, anchorInfo);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                Log.e("doEspeciallyTask Error", responseString);
            }
        });
    }

    private void handlerIntent(Intent intent) {
        // Extras are read from getIntent(), the same object the caller in setContentView passes.
        // An adObj takes precedence; next, pushOutActivity forwards the bundle to
        // AdvertiseActivity; otherwise the bundle is treated as a room push.
        if (intent == null) {
            return;
        }
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            return;
        }
        final Bundle bundle = extra.getBundle("bundle");
        if (bundle == null) {
            return;
        }

        AdvertiseMent adObj = (AdvertiseMent) bundle.getSerializable("adObj");

        if (adObj != null) {
            // ad_type 4 opens link_url in the game center and 5 opens the advert there; other
            // types do nothing.
            if (TextUtils.equals(adObj.getAd_type(), "4")) {
                NjGameCenter.openUrl((Context) this, adObj.getLink_url());
            } else if (TextUtils.equals(adObj.getAd_type(), "5")) {
                NjGameCenter.openAdvert(this, adObj);
            }
        } else if (bundle.getBoolean("pushOutActivity")) {
            Intent intent1 = new Intent(this, AdvertiseActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putBundle("bundle", bundle);
            intent1.putExtras(bundle1);
            startActivity(intent1);
        } else {
            // An offline push enters the room directly. Otherwise, isPlay 0 opens the anchor's
            // profile instead of the room.
            if ("offline".equals(bundle.getString("pushAppstatus"))) {
                AppUtils.enterRoomWithInfo(MainTabActivity.this,
                        bundle.getInt("roomType"),
                        bundle.getString("roomId"),
                        bundle.getInt("isPlay"), "");
            } else {
                if (bundle.getInt("isPlay") == 0) {
                    PersonalInforActivity.start(this, true, bundle.getString("anchorId"));
                } else {
                    AppUtils.enterRoomWithInfo(MainTabActivity.this,
                            bundle.getInt("roomType"),
                            bundle.getString("roomId"),
                            bundle.getInt("isPlay"), "");
                }
            }
        }
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent over the content, then applies the light mode that
        // mRunnable applies again 2 s after initView.
        StatusBarHelper.setTranslucentForView(this, null);
        switchStatusBarMode(true);
    }

    /**
     * @param enableLightMode 是否使用亮色模式
     */
    private void switchStatusBarMode(boolean enableLightMode) {
        // true applies light mode. false restores the default style, which the change_main_bottom
        // branch uses when the dark bottom theme is on.
        if (enableLightMode) {
            StatusBarHelper.setLightMode(this);
        } else {
            StatusBarHelper.applyDefaultStyle(this);
        }
    }

    private void showProgressDialog() {
        // Each call creates a new dialog in mDialog, and dismissProgressDialog acts only on the
        // one stored last.
        mDialog = AppUtils.createLoadingDialog(MainTabActivity.this, getResources().getString(R.string.login_logining), true);
        mDialog.show();
    }

    /**
     * Only a dialog that is showing is dismissed.
     */
    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showLoginLayout() {
        // Uses type 0 of the login helper. It is also reached from the floating button and from
        // the action_tabactivity_login broadcast.
        AppUtils.initLoginHelperWithType(this, 0);
    }

    public void showWebPage() {
        MainPageWebActivity.Companion.startActivityForResult(this,
                "https://www.showlive.example/activity/ac2022/foolFestival/tip.html", 0, ACTIVITY_JUMP_BACK_RESULT);
    }

    private void startAdvertiseActivity(String url, String title) {
        // The title is sent under two keys, and FLAG_ACTIVITY_NEW_TASK lets the page start in a
        // task of its own.
        Intent intent = new Intent(this, AdvertiseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("advertiseMentTitle", title);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void startRecordShortVideo() {
        // Ignores rapid repeat taps, sends a logged-out user to login instead, and opens the
        // recorder with request code 1000.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            showLoginLayout();
            return;
        }
        AppUtils.startVideoRecord(this, 1000);
        StatisticsUtil.onEvent("930009");
    }

    @Override
    protected void onStart() {
        super.onStart();
        String filePath = MBLiveAlphaVideoHelper.INSTANCE.getCachedFilePath(this);
        if(!TextUtils.isEmpty(filePath)) {
            LogUtil2.log("MBLiveAlphaVideoHelper >> :", "start : MB live video file already exit : " + filePath);
            return;
        }

        String url = MBLiveAlphaVideoHelper.INSTANCE.getVideoUrl();
        String fileName = MBLiveAlphaVideoHelper.INSTANCE.getFileName();
        boolean enable = TextUtils.isEmpty(filePath) && (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName))
                && TextUtils.equals("WIFI", AppUtils.getNetworkType());
        if(enable) {
            LogUtil2.log("MBLiveAlphaVideoHelper >> :", "start : start down load video file");
            String outputPath = MBLiveAlphaVideoHelper.INSTANCE.getOutputPath(this);
            SvgaResourceManager.Companion.getInstance().downloadVideoFile(url, outputPath, fileName);
        }

        SvgaResourceManager.Companion.getInstance().createPreloadThread();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(ACTIVITY_TAG, "onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (FeatureGate.INSTANCE.isReady()) {
            if (position == 4) {
                getUserInfo();
            }
        } else if (position == 3) {
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NoticeSwitchManager.Companion.getInstance().syncNoticeStatus();
        isTop = true;
        if (isNeedShowDialog) {
            showActivityDialog();
            isNeedShowDialog = false;
        }
        if (isNeedShowInsertDialog) {
            showMainInsertDialog();
            isNeedShowInsertDialog = false;
        }

        // The gift stage resets to 0 on every resume.
        NewUserGiftAnimManager.INSTANCE.setGiftStage(0);

        onBackFromReadBook();

        if (notification == null) {
            notification = NotificationManagerCompat.from(this);
        }

        // 判断通知权限是否打开
        notification.areNotificationsEnabled();

        // 评分
        judgeRating();
        // 显示提示绑定资料
        if (ZalvoTiaApplication.userSession.isLogin()
                && ZalvoTiaApplication.isNewRegister() && !ZalvoTiaApplication.isBindDialogShown()
                && ZalvoTiaApplication.isBindRemindEnabled()) {
            if (boundDialogUtils == null) {
                boundDialogUtils = new PhoneBindDialog();
            }
            boundDialogUtils.show(MainTabActivity.this);
        }
        if (ZalvoTiaApplication.userSession.isLogin()) {
            if (loginLayout != null) {
                loginLayout.setVisibility(View.GONE);
                iv_login_button.setVisibility(View.GONE);
                rl_login_layout.setVisibility(View.GONE);
            }
        } else {
            if (loginLayout != null) {
                loginLayout.setVisibility(View.VISIBLE);
                iv_login_button.setVisibility(View.VISIBLE);
            }
        }
        if (ZalvoTiaApplication.userSession.isLogin()) {
            if (loginLayout != null) {
                loginLayout.setVisibility(View.GONE);
                iv_login_button.setVisibility(View.GONE);
                rl_login_layout.setVisibility(View.GONE);
            }
        } else {
            if (loginLayout != null) {
                loginLayout.setVisibility(View.VISIBLE);
                iv_login_button.setVisibility(View.VISIBLE);
            }
        }
        dismissProgressDialog();
        if (mHandler != null) {
            // Delayed by 1500 ms, and skipped when the handler was cleared on exit.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterRandomAnchorRoom();
                }
            }, 1500);
        }
        if (mBottomTabLayout != null) {
            mBottomTabLayout.clearBadge(4);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    public void enterRandomAnchorRoom() {
        // Enters the room in RandomAnchorHelper.anchorInfo when one is set. This runs after every
        // resume, and this method does not clear the value.
        AnchorInfo anchorInfo = RandomAnchorHelper.anchorInfo;
        if (anchorInfo != null) {
            AppUtils.enterRoom(this, anchorInfo);
        }
        // The first-entry flag is cleared the first time this runs.
        if (AppConfig.getInstance().isFirstEnterMain()) {
            AppConfig.getInstance().setFirstEnterMain(false);
        }
        if (AppConfig.getInstance().isFirstEnterService()) {
            if (mBottomTabLayout != null) {
                mBottomTabLayout.clearFifthBadge();
            }
        }
    }

    private boolean showMainTabGuid() {
        return false;
    }


    /**
     * 设置Tab的数据
     */
    private void setBottomTabData() {
        // The pager is locked so that only the tab bar changes pages. Tab items and fragments come
        // from MainTabConfig and are matched by index. An offscreen limit of size - 1 keeps all
        // pages alive: 5 fragments give a limit of 4, so switching tabs does not recreate a page.
        bottomDivider = findViewById(R.id.bottomDivider);
        mBottomTabLayout = (BottomTabLayout) findViewById(R.id.main_tab_bottom_layout);
        mContentViewPager = (HackyViewPager) findViewById(R.id.main_tab_viewpager);

        mContentViewPager.setLocked(true);
        List<com.ixvavel.sixninexiu.view.bottomtablayout.TabItem> list = MainTabConfig.INSTANCE.createTabItems(AppConfig.getInstance().isNewYear2022Shown());
        List<Fragment> fragmentList = MainTabConfig.INSTANCE.createFragments();

        MainTabFragmentAdapter tabAdapter2 = new MainTabFragmentAdapter(getSupportFragmentManager(), fragmentList);
        if (mContentViewPager != null) {
            mContentViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
            mContentViewPager.setAdapter(tabAdapter2);
        }

        if (mBottomTabLayout != null) {
            // The tab bar receives mHandler, which is already set at this point because it is a
            // field initializer.
            mBottomTabLayout.setRemindHandler(mHandler);
            mBottomTabLayout.setupTabs(fragmentList, list, AppConfig.getInstance().isNewYear2022Shown());
            mBottomTabLayout.setContentPageAndTab(mContentViewPager);
            mBottomTabLayout.setOnTabSelectListener(this);
        }

        ImUnreadManager.Companion.getInstanceLazy().registerUnreadWatcher();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SIGN_START_RESULT is handled first and returns early. Insert-dialog and activity-page
        // results continue the startup chain. Every other result still goes to UMShareAPI, which
        // the QQ, WeChat and Sina auth needs, then re-syncs the login overlay and reaches the
        // discovery fragment.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_START_RESULT) {
            showPushDialog();
            return;
        }

        if (requestCode == ACTIVITY_BACK_INSERT_RESULT) {
            if (resultCode == 1) {
                showActivityDialog();
            }
        }

        if (requestCode == ACTIVITY_BACK_RESULT) {
            if (resultCode == 1) {
                isShowSign();
            } else if (resultCode == 2) {
                // Result 2 names the page to open next. With three entries, index 1 opens entry
                // 1's URL under the same request code with index 1; -1, or an index at or past the
                // list size, ends the walk with isShowSign.
                int index = data.getIntExtra("index", -1);
                if (mainDialogActivities != null && index != -1 && mainDialogActivities.size() > index) {
                    if (mainDialogActivities.get(index) != null) {
                        MainPageWebActivity.Companion.startActivityForResult(
                                this,
                                mainDialogActivities.get(index).getUrl(),
                                index,
                                ACTIVITY_BACK_RESULT
                        );
                    }
                } else {
                    isShowSign();
                }
            }
        }

        umShareAPI.onActivityResult(requestCode, resultCode, data);

        if (ZalvoTiaApplication.userSession.isLogin()) {
            if (loginLayout != null) {
                loginLayout.setVisibility(View.GONE);
                iv_login_button.setVisibility(View.GONE);
                rl_login_layout.setVisibility(View.GONE);
                if (isOpenEgg) {
                    Bundle extra = new Bundle();
                    extra.putBoolean("is_open_egg", isOpenEgg);
                    BroadcastHelper.getInstance().send("action_random_openliveroom", 1048581, extra);
                    isOpenEgg = false;
                }
            }
        } else {
            if (loginLayout != null) {
                loginLayout.setVisibility(View.VISIBLE);
                iv_login_button.setVisibility(View.VISIBLE);
            }
        }

        LogUtil3.print("game_url----" + game_url + "  ---- " + requestCode + " ---- " + requestCode, new Object[0]);
        // Results are also passed to the discovery fragment at tab 1 when that page is one.
        if (mBottomTabLayout.getFragment(1) instanceof DiscoveryParentFragment) {
            DiscoveryParentFragment disf = (DiscoveryParentFragment) mBottomTabLayout.getFragment(1);
            if (disf != null) {
                disf.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    public void checkSpeedIpNodeTask() {
        // Each call queues another MSG_UPDATE_LINE_IP, and each queued message then reschedules
        // itself.
        mHandler.sendEmptyMessage(MSG_UPDATE_LINE_IP);
    }

    public void getUserInfo() {
        // Merges the server profile into AppGlobals.currentUser. The first-call work runs before
        // the login check, so a logged-out user gets only the bind-phone reminder.
        if (isfirstFlag) {
            refershBindPhoneRemind();
        }
        if (AppGlobals.currentUser == null) {
            return;
        }
        if (isfirstFlag) {
            try {
                CrashReport.setUserId("" + AppGlobals.currentUser.getUid());
            } catch (Exception ignored) {

            }

            if (loginLayout != null) {
                loginLayout.setVisibility(View.GONE);
                iv_login_button.setVisibility(View.GONE);
                rl_login_layout.setVisibility(View.GONE);
            }
        }
        NSRequestParams params = new NSRequestParams();

        SixNineClient.getInstance().getAsync("https://api.showlive.example/user/getuserinfo", params, new OkHttpJsonResponseHandler<UserInfoResult>() {
            @Override
            public void onSuccess(int statusCode, String s, String url, UserInfoResult result) {
                if (result != null) {
                    LogUtil2.info("responseString getUserInfo = " + result.toString());
                    // Code 4101 is handled on its own: a non-empty data token replaces the session
                    // token and nothing else is merged, while an empty one only shows a toast.
                    if (result.getCode() == 4101) {
                        if (!TextUtils.isEmpty(result.getData().getToken())) {
                            ZalvoTiaApplication.userSession.updateToken(result.getData().getToken());
                        } else {
                            ToastUtils.showShortToast(AppGlobals.appContext, "token服务器异常");
                        }
                        return;
                    }
                    UserBase userBase = result.getData();
                    if (userBase != null) {
                        // The user may have logged out while the request was in flight; in that
                        // case the merge is skipped.
                        if (AppGlobals.currentUser == null) {
                            return;
                        }
                        AppGlobals.currentUser.setIsShowGashapon(userBase.getIsShowGashapon());//用于是否展示扭蛋
                        AppGlobals.currentUser.setMoney(userBase.getMoney());
                        AppGlobals.currentUser.setPhone(userBase.getPhone());
                        AppGlobals.currentUser.setNickname(userBase.getNickname());
                        if (!TextUtils.isEmpty(userBase.getHeadimage120())) {
                            AppGlobals.currentUser.setAvatarUrl120(userBase.getHeadimage120());
                        }
                        AppGlobals.currentUser.setWealth(userBase.getWealth());
                        AppGlobals.currentUser.setWealthlevel(userBase.getWealthlevel());
                        AppGlobals.currentUser.setTokencoin(userBase.getTokencoin());
                        AppGlobals.currentUser.setNextlevelvalues(userBase.getNextlevelvalues());
                        AppGlobals.currentUser.setWealthlevel(userBase.getWealthlevel());
                        AppGlobals.currentUser.setSex(userBase.getSex());
                        AppGlobals.currentUser.setStealthState(userBase.getStealthState());
                        AppGlobals.currentUser.setStealthDueTime(userBase.getStealthDueTime());
                        AppGlobals.currentUser.setRid(userBase.getRid());
                        AppGlobals.currentUser.setIs_anchor(userBase.getIs_anchor());
                        AppGlobals.currentUser.setCreditlevel(userBase.getCreditlevel());
                        AppGlobals.currentUser.setAnchor_level_show(userBase.getAnchor_level_show());
                        AppGlobals.currentUser.setVipId(userBase.getVipId());
                        AppGlobals.currentUser.setIsCharge(userBase.getIsCharge());
                        AppGlobals.currentUser.setCredit(userBase.getCredit());
                        AppGlobals.currentUser.setIsCert(userBase.getIsCert());
                        AppGlobals.currentUser.setPictureState(userBase.getPictureState());
                        AppGlobals.currentUser.setPictureDueTime(userBase.getPictureDueTime());
                        AppGlobals.currentUser.setDt_ticket(userBase.getDt_ticket());
                        // updateUser is called with currentUser before the fields from fansNum
                        // onward are copied, so those later fields reach the shared currentUser
                        // object only after that call.
                        ZalvoTiaApplication.userSession.updateUser(AppGlobals.currentUser);
                        AppGlobals.currentUser.setFansNum(userBase.getFansNum());
                        AppGlobals.currentUser.setFollowNum(userBase.getFollowNum());
                        AppGlobals.currentUser.setUnread_looked(userBase.getUnread_looked());
                        AppGlobals.currentUser.setTaskStatus(userBase.getTaskStatus());

                        AppGlobals.currentUser.setIsOneBag(userBase.getIsOneBag());
                        AppGlobals.currentUser.setHasBuyOneAr(userBase.getHasBuyOneAr());
                        // launchCount is a static application field filled from show_gift_ident.
                        ZalvoTiaApplication.launchCount = userBase.getShow_gift_ident();
                        AppGlobals.currentUser.setManageHost(userBase.isManageHost());
                        AppGlobals.currentUser.setIs_old_user(userBase.getIs_old_user());
                        AppGlobals.currentUser.setTask_num(userBase.getTask_num());
                        AppGlobals.currentUser.setLivetime(userBase.getLivetime());
                        AppGlobals.currentUser.setFamily_module(userBase.getFamily_module());
                        AppGlobals.currentUser.setRequest_bind(userBase.getRequest_bind());
                        AppGlobals.currentUser.setAccountid(userBase.getAccountid());
                        AppGlobals.currentUser.setIsPerfectLooked(userBase.getIsPerfectLooked());
                        AppGlobals.currentUser.setFriend_count(userBase.getFriend_count());
                        AppGlobals.currentUser.setAge(userBase.getAge());
                        AppGlobals.currentUser.setRoomType(userBase.getRoomType());
                        AppGlobals.currentUser.setHeadframe(userBase.getHeadframe());
                        AppGlobals.currentUser.setUser_quiet_mode(userBase.getUser_quiet_mode());

                        AppGlobals.currentUser.setBind(userBase.isBind());
                        AppGlobals.currentUser.setRegNewUserInfo(userBase.getRegNewUserInfo());
                        AppGlobals.currentUser.setNewRecharge(userBase.getNewRecharge());
                        AppGlobals.currentUser.setAcceptPackageFlag(userBase.isAcceptPackageFlag());

                        // Views that show login or live-dialog data are told to refresh after the
                        // merge.
                        BroadcastHelper.getInstance().send("refresh_login_view");

                        BroadcastHelper.getInstance().send("action_updataed_userbase_for_livedialog");
                        if (isfirstFlag) {
                            setGameInfo();
                            isfirstFlag = false;
                        }
                    }
                } else if (!TextUtils.isEmpty(s)) {
                    LogUtil2.info("responseString getUserInfo responseString = " + s);
                    if (mTokenHelper != null) {
                        mTokenHelper.handleResponse(MainTabActivity.this, s);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                LogUtil2.log("getUserZhiFuInfo : ", "statusCode : " + statusCode);
                LogUtil2.info("responseString = " + "statusCode" + statusCode + "----" + msg);
                // HTTP 400 logs the user out, toasts the server text and opens the login screen;
                // other failures are only logged.
                if (statusCode == 400) {
                    AppUtils.logout();
                    ToastUtils.showShortToast(AppGlobals.appContext, msg);
                    Intent intent = new Intent(MainTabActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public boolean getUserLoginIsShow() {
        // Reports whether the expanded login overlay is visible, and false before initView has
        // bound it.
        if (rl_login_layout == null) {
            return false;
        }
        return rl_login_layout.getVisibility() == View.VISIBLE;
    }

    /**
     * 展示弹框数据
     */
    private void showActivityDialog() {
        // Shows server-configured activity pages one after another, deferring when not on top. A
        // logged-out user, a non-200 status, an empty list or a failure all go to isShowSign. With
        // several pages the first opens with index 0 so its result can name the next, while a
        // single page gets -1. A null bean ends the chain here.
        if (!isTop) {
            isNeedShowDialog = true;
            return;
        }
        if (AppGlobals.currentUser != null) {
            ZalvoTiaRequestApi.getInstance().loadOpenActionView(new OkHttpJsonResponseHandler<MainDialogActivityBean>() {

                @Override
                public void onSuccess(int statusCode, String response, String msg, MainDialogActivityBean bean) {
                    // A finishing screen does not start the page.
                    if (isFinishing()) {
                        return;
                    }
                    if (bean != null) {
                        mainDialogActivities = bean.getData();
                        if (statusCode == 200) {
                            if (mainDialogActivities != null && mainDialogActivities.size() != 0) {
                                MainDialogActivity mainDialogActivity = mainDialogActivities.get(0);
                                if (mainDialogActivity != null) {
                                    MainPageWebActivity.Companion.startActivityForResult(
                                            MainTabActivity.this,
                                            mainDialogActivity.getUrl(),
                                            mainDialogActivities.size() <= 1 ? -1 : 0,
                                            ACTIVITY_BACK_RESULT
                                    );
                                }
                            } else {
                                isShowSign();
                            }
                        } else {
                            isShowSign();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String msg) {
                    isShowSign();
                }
            });
        } else {
            isShowSign();
        }
    }

    private void showPushOrSign() {
        // Branch point of the chain: logged-out users skip the insert ad and activity pages and go
        // straight to the push prompt.
        if (AppGlobals.currentUser == null) {
            showPushDialog();
        } else {
            showMainInsertDialog();
        }
    }

    private void showMainInsertDialog() {
        if (!isTop) {
            isNeedShowInsertDialog = true;
            return;
        }
        // Asks for adverts at position 103 for LiveHallFragment. If the first advert's
        // ad_show_mode is not "2" and its id is not yet marked shown, the insert screen is skipped
        // for showActivityDialog. Mode "2", or an id already marked shown, opens
        // MainInsertDialogActivity. An empty list or a request error goes to showActivityDialog.
        RoomApiHelper.Companion.getInstance().getAdvertByPosition(LiveHallFragment.class, 103, list -> {
            ArrayList<AdvertByPositiondata> array = new ArrayList<>(list);
            if (array.size() > 0
                    && array.get(0) != null) {
                if (!TextUtils.equals(array.get(0).getAd_show_mode(), "2")
                        && !AppConfig.getInstance().isInsertDialogShown(array.get(0).getId())) {
                    showActivityDialog();
                } else {
                    MainInsertDialogActivity.Companion.startActivityForResult(
                            this,
                            array,
                            ACTIVITY_BACK_INSERT_RESULT
                    );
                }
            } else {
                showActivityDialog();
            }
            // The lambdas return null as the Kotlin Unit that RoomApiHelper's callbacks expect.
            return null;
        }, () -> {
            showActivityDialog();
            return null;
        });
    }

    private void isShowSign() {
        // Show-sign state 0 opens the sign-in flow through startSignActivity; any other value goes
        // straight to the push prompt.
        int showSign = AppConfig.getInstance().getShowSignState();
        if (showSign == 0) {
            startSignActivity();
        } else {
            showPushDialog();
        }
    }

    private void thirdLogin(String openId, String accessToken, String nickname, String type, String portrait) {
        // Completes a third-party login with the SDK's openId and token. On success, the overlay
        // follows the session, a pending isOpenEgg fires once, first-login stats are recorded per
        // type and open tabs are told to refresh. A user with a non-empty applytime sees
        // NotLoginDialog instead of the success path.
        LoginRequest.thirdPartyLoginWithNickname(MainTabActivity.this, openId, accessToken, nickname, type, portrait, new LoginRequest.LoginCallback() {
            @Override
            public void success(Object data) {
                dismissProgressDialog();
                if (ZalvoTiaApplication.userSession.isLogin()) {
                    if (loginLayout != null) {
                        loginLayout.setVisibility(View.GONE);
                        iv_login_button.setVisibility(View.GONE);
                        rl_login_layout.setVisibility(View.GONE);
                        if (isOpenEgg) {
                            Bundle extra = new Bundle();
                            extra.putBoolean("is_open_egg", isOpenEgg);
                            BroadcastHelper.getInstance().send("action_random_openliveroom", 1048581, extra);
                            isOpenEgg = false;
                        }
                    }
                } else {
                    if (loginLayout != null) {
                        loginLayout.setVisibility(View.VISIBLE);
                        iv_login_button.setVisibility(View.VISIBLE);
                    }
                }
                // Stats are recorded only when checkAndMarkFlag returns false, and only for qq,
                // weixin and baidu; other types record nothing.
                if (!AppUtils.checkAndMarkFlag()) {
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("qq")) {
                            StatisticsUtil.onEvent(MainTabActivity.this.getApplicationContext(), "94010");
                        } else if (type.equals("weixin")) {
                            StatisticsUtil.onEvent(MainTabActivity.this.getApplicationContext(), "94011");
                        } else if (type.equals("baidu")) {
                            StatisticsUtil.onEvent(MainTabActivity.this.getApplicationContext(), "94012");
                        }
                    }
                }
                // A current tab of -1 skips the refresh broadcast.
                int tabId = mBottomTabLayout.getCurrentTab();
                if (tabId != -1) {
                    BroadcastHelper.getInstance().send("action_user_refresh_view");
                }

                UserBase baseUser = (UserBase) data;
                String applyTime = baseUser.getApplytime();
                if (TextUtils.isEmpty(applyTime)) {
                    ToastUtils.showShortToast(MainTabActivity.this, "登录成功");
                    if (baseUser != null) {
                        TPNSManager.INSTANCE.bindAccount(baseUser, MainTabActivity.this);
                    }
                    NJH5GameCenterSDK.getInstance().loginSuccess();
                    refreshPersonalInfo();
                } else {
                    new NotLoginDialog(MainTabActivity.this, applyTime).show();
                }
            }

            @Override
            public void error(int code) {
                dismissProgressDialog();
                // Error 5201 shows nothing; every other code shows its toast.
                if (code != 5201) {
                    LoginErrorCode.showErrorToast(MainTabActivity.this, code);
                }
            }

            @Override
            public void neterror(int code, String msg) {
                dismissProgressDialog();
                LoginErrorCode.showErrorToastWithMessage(MainTabActivity.this, code, msg);
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param loginType 1=qq，2=微信，3=百度，4=官方
     */
    private void threePartyLogin(int loginType) {
        // Rapid repeat taps are ignored. In teens mode the user goes through TeenagersVerActivity
        // first, and the action_teenagers_is_login broadcast resumes threeLogin with the same
        // type.
        if (CommonUtil.isQuickClick()) return;
        if (TeensModeManager.INSTANCE.isTeensMode()) {
            TeenagersVerActivity.start(activity, false, 6, loginType, 2);
        } else {
            threeLogin(loginType);
        }
    }

    public void threeLogin(int loginType) {
        // Types 1 and 2 authorize through the share API with this activity as the callback. Type 3
        // uses an inline Baidu callback that registers the result. Type 4 tries one-key login and
        // falls back to LoginActivity when the verify SDK did not initialize. Any other type does
        // nothing.
        switch (loginType) {
            case 1:
                showProgressDialog();
                ThirdPartyLoginManager.getInstance().authorize(umShareAPI, this, SHARE_MEDIA.QQ, this);
                break;
            case 2:
                showProgressDialog();
                ThirdPartyLoginManager.getInstance().authorize(umShareAPI, this, SHARE_MEDIA.WEIXIN, this);
                break;
            case 3:
                showProgressDialog();
                BaiduLoginManager.getInstance((Context) this).authorize(new BaiduLoginManager.BaiduLoginCallback() {
                    @Override
                    public void dialogDismiss() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void baiduLoginCallBack(String uid, String token, String expire, String profile) {
                        // The four values pass by position into register's openId, token, type and
                        // portrait parameters.
                        register(MainTabActivity.this, uid, token, expire, profile);
                    }
                });
                break;
            case 4://一键登录+账号登录
                showLoading();
                // OneKeyLoginManager.isInitialized is set before the SDK check, so it is true on
                // the fallback path as well; the helper is created once and reused.
                OneKeyLoginManager.isInitialized = true;
                if (JVerificationInterface.isInitSuccess()) {
                    if (oneKeyLoginHelper == null) {
                        oneKeyLoginHelper = new OneKeyLoginManager(this);
                    }
                    oneKeyLoginHelper.startOneKeyLogin(this);
                } else {
                    StatisticsUtil.onEvent("94213");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    public void startSignActivity() {
        // Version control decides whether the sign-in screen opens; the class name tells it which
        // screen is calling.
        SignInManager.Companion.getInstance().checkVersionControl(this, MainTabActivity.class.getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as not on top, so chain steps defer themselves, and drops any
        // MSG_SHOW_SIGN not yet handled.
        isTop = false;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_SHOW_SIGN);
        }
    }

    public void showPushDialog() {
        // Last regular step of the chain. A reminder to enable notifications appears only when
        // they are off and at least pushPeriod has passed since lastPushTime, and closing it leads
        // to showNiuEggRemind. Without the reminder, showNiuEggRemind runs directly, unless
        // newUser100YiMainDialog is flagged toLogin; then only that flag is cleared.
        if (notification == null) {
            notification = NotificationManagerCompat.from(this);
        }
        // 判断通知权限是否打开
        boolean isOpened = notification.areNotificationsEnabled();
        long lastPushTime = AppConfig.getInstance().getLastPushTime();
        // 7 × 24 × 60 × 60 × 1000 = 604800000 ms, seven days, which fits in an int before it
        // widens to long. With lastPushTime 0 the gap is the full current epoch time, so a first
        // run with notifications off shows the reminder and stores nowTime.
        long pushPeriod = 7 * 24 * 60 * 60 * 1000;
        // 获取当前时间
        long nowTime = System.currentTimeMillis();
        //如果上次推送时间与当前时间相差7天，同时推送未打开，那么弹出提示
        if (nowTime - lastPushTime < pushPeriod || isOpened) {
            if (newUser100YiMainDialog != null && newUser100YiMainDialog.isToLogin()) {
                newUser100YiMainDialog.setToLogin(false);
            } else {
                showNiuEggRemind();
            }
        } else {
            AppConfig.getInstance().setLastPushTime(nowTime);
            // Anchors (is_anchor 1) get the anchor version of the reminder.
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
                Dialog pushDialogAnchor = new PushNotifyAnchorDialog(this);
                pushDialogAnchor.show();
                pushDialogAnchor.setOnDismissListener(dialog -> showNiuEggRemind());
            } else {
                Dialog pushDialog = new PushNotifyDialog(this);
                pushDialog.show();
                pushDialog.setOnDismissListener(dialog -> showNiuEggRemind());
            }
        }
    }

    private void showNiuEggRemind() {
        // A gashapon state other than 1 turns the reminder off for the session. Otherwise it shows
        // at most once a day per key: "main-" plus today's date for logged-out users, and uid +
        // "-main-" + date for logged-in ones, e.g. "123-main-" and the date for uid 123. It opens
        // only on tab 0; on other tabs isShowEgg defers it.
        if (AppConfig.getInstance().getShowGashaponState() != 1) {
            ZalvoTiaApplication.showNiuEgg = false;
            return;
        }
        if (AppGlobals.currentUser == null) {
            if (!AppConfig.getInstance().getBooleanByKey("main-" + CommonUtil.getTodayDate())) {
                if (position == 0) {
                    isShowEgg = false;
                    AppConfig.getInstance().setBooleanByKey("main-" + CommonUtil.getTodayDate(), true);
                    NiuEggHomeRemindDialog.Companion.create(this).show();
                } else {
                    isShowEgg = true;
                }
            } else {
                ZalvoTiaApplication.showNiuEgg = false;
            }
        } else {
            if (AppGlobals.currentUser.getIsShowGashapon() == 1) {
                if (position == 0) {
                    isShowEgg = false;
                    if (!AppConfig.getInstance().getBooleanByKey(AppGlobals.currentUser.getUid() + "-main-" + CommonUtil.getTodayDate())) {
                        AppConfig.getInstance().setBooleanByKey(AppGlobals.currentUser.getUid() + "-main-" + CommonUtil.getTodayDate(), true);
                        NiuEggHomeRemindDialog.Companion.create(this).show();
                    }
                } else {
                    isShowEgg = true;
                }
            } else {
                ZalvoTiaApplication.showNiuEgg = false;
            }
        }
    }


    public void refreshPersonalInfo() {
        // Re-runs onResume on the personal fragment only if its tab is the current one: tab 4 when
        // getShowGameCenter is 1, and tab 3 otherwise. A cast to the wrong fragment type is caught
        // and printed.
        try {
            if (mBottomTabLayout != null) {
                if (AppConfig.getInstance().getShowGameCenter() == 1) {
                    if (mBottomTabLayout.getCurrentTab() == 4) {
                        PersonalCenterFragment personalFragment = (PersonalCenterFragment) mBottomTabLayout.getFragment(4);
                        if (personalFragment != null) {
                            personalFragment.onResume();
                        }
                    }
                } else {
                    if (mBottomTabLayout.getCurrentTab() == 3) {
                        PersonalCenterFragment personalFragment = (PersonalCenterFragment) mBottomTabLayout.getFragment(3);
                        if (personalFragment != null) {
                            personalFragment.onResume();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getRootView() {
        return rl_rootView;
    }

    private void getOneKeyRegistryDate() {
        // Gets a random nickname and avatar, then builds the one-key registration dialog through
        // runOnUiThread before touching any views.
        LoginRequest.requestRandomNickname(new LoginRequest.LoginCallback() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    UserBase userBase = (UserBase) data;
                    nickname = userBase.getNickname();
                    headimage = userBase.getAvatarUrl120();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showOneKeyRegistryDialog();
                        }
                    });
                }
            }

            @Override
            public void error(int code) {
                LoginErrorCode.showErrorToast(MainTabActivity.this, code);
            }

            @Override
            public void neterror(int code, String msg) {
                LoginErrorCode.showErrorToastWithMessage(MainTabActivity.this, code, msg);
            }
        });
    }

    private void showOneKeyRegistryDialog() {
        Activity activity = this.activity;
        // Uses the activity field as a liveness check, so it does nothing before setContentView
        // completes or after onDestroy.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(this.activity, R.style.CustomBgTransparentDialog).create();
        // show() runs before the window content is set, because AlertDialog installs its own
        // layout when first shown and would replace content set earlier.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this.activity).inflate(R.layout.ns_onekeyregist_dialog, null);
        if (window != null) {
            window.setContentView(view);
        }
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_onkeyregist_icon);
        TextView nicknameView = (TextView) view.findViewById(R.id.tv_onkeyregist_nickname);
        Button registButton = (Button) view.findViewById(R.id.bt_onekeyregist);
        Button haveAccountButton = (Button) view.findViewById(R.id.bt_haveAccount);
        ImageView sinaLoginView = (ImageView) view.findViewById(R.id.iv_sina_login);
        ImageView qqLoginView = (ImageView) view.findViewById(R.id.iv_qq_login);
        ImageView deleteView = (ImageView) view.findViewById(R.id.ns_onekeyregist_del);
        ImageView baiduLoginView = (ImageView) view.findViewById(R.id.iv_baidu_login);
        ImageView wxLoginView = (ImageView) view.findViewById(R.id.iv_wx_login);
        nicknameView.setText(nickname);
        ImageLoader.loadAvatar(this, headimage, iconView);
        // Each button below dismisses the dialog. The login buttons start authorization first and
        // report back through this activity's callbacks.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        registButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onekeyRegister(MainTabActivity.this, nickname, headimage);
            }
        });
        haveAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainTabActivity.this, LoginEntryActivity.class);
                startActivity(intent);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        sinaLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdPartyLoginManager.getInstance().authorize(umShareAPI, MainTabActivity.this, SHARE_MEDIA.SINA, MainTabActivity.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        qqLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdPartyLoginManager.getInstance().authorize(umShareAPI, MainTabActivity.this, SHARE_MEDIA.QQ, MainTabActivity.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        baiduLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiduLoginManager.getInstance((Context) MainTabActivity.this).authorize((BaiduLoginManager.BaiduLoginCallback) MainTabActivity.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        wxLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(MainTabActivity.this);
                ThirdPartyLoginManager.getInstance().authorize(umShareAPI, MainTabActivity.this, SHARE_MEDIA.WEIXIN, MainTabActivity.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void onekeyRegister(Context context, String nickname, String headimage) {
        // On success the dialog closes, the app records a one-key registration that needs no phone
        // binding, and the overlay is hidden on the UI thread. Errors other than 5201 show a
        // toast; a network error leaves the dialog open.
        LoginRequest.oneKeyRegister(context, nickname, headimage, new LoginRequest.LoginCallback() {
            @Override
            public void success(Object data) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UserBase userBase = (UserBase) data;
                ToastUtils.showShortToast(MainTabActivity.this, "一键注册成功");
                ZalvoTiaApplication.setOneKeyRegistered(true);
                ZalvoTiaApplication.setNeedBindPhone(false);
                StatisticsUtil.onEvent(MainTabActivity.this.getApplicationContext(), "94015");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginLayout.setVisibility(View.GONE);
                        iv_login_button.setVisibility(View.GONE);
                        rl_login_layout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void error(int code) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (code != 5201) {
                    LoginErrorCode.showErrorToast(MainTabActivity.this, code);
                }
            }

            @Override
            public void neterror(int code, String msg) {
                LoginErrorCode.showErrorToastWithMessage(MainTabActivity.this, code, msg);
            }
        });
    }

    private void register(Context context, String openId, String token, String type, String portrait) {
        // Same success handling as thirdLogin, reached from the Baidu callback in threeLogin.
        // context gates the success-toast path and is the target of error toasts, which cast it to
        // Activity.
        LoginRequest.thirdPartyLoginWithNickname(this, openId, token, "", type, portrait, new LoginRequest.LoginCallback() {
            @Override
            public void success(Object data) {
                if (ZalvoTiaApplication.userSession.isLogin()) {
                    if (loginLayout != null) {
                        if (isOpenEgg) {
                            Bundle extra = new Bundle();
                            extra.putBoolean("is_open_egg", isOpenEgg);
                            BroadcastHelper.getInstance().send("action_random_openliveroom", 1048581, extra);
                            isOpenEgg = false;
                        }
                        loginLayout.setVisibility(View.GONE);
                        iv_login_button.setVisibility(View.GONE);
                        rl_login_layout.setVisibility(View.GONE);
                    }
                } else {
                    if (loginLayout != null) {
                        loginLayout.setVisibility(View.VISIBLE);
                        iv_login_button.setVisibility(View.VISIBLE);
                    }
                }
                if (!AppUtils.checkAndMarkFlag()) {
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("qq")) {
                            StatisticsUtil.onEvent(MainTabActivity.this.getApplicationContext(), "94010");
                        } else if (type.equals("weixin")) {
                            StatisticsUtil.onEvent(MainTabActivity.this.getApplicationContext(), "94011");
                        } else if (type.equals("baidu")) {
                            StatisticsUtil.onEvent(MainTabActivity.this.getApplicationContext(), "94012");
                        }
                    }
                }
                dismissProgressDialog();
                UserBase baseUser = (UserBase) data;
                String applyTime = baseUser.getApplytime();
                // A null context also leads to NotLoginDialog, as a non-empty applytime does.
                if (TextUtils.isEmpty(applyTime) && context != null) {
                    ToastUtils.showShortToast(MainTabActivity.this, "登录成功");
                    if (baseUser != null) {
                        TPNSManager.INSTANCE.bindAccount(baseUser, MainTabActivity.this);
                    }
                    // 游戏中心登录
                    NJH5GameCenterSDK.getInstance().loginSuccess();
                    refreshPersonalInfo();
                } else {
                    new NotLoginDialog(MainTabActivity.this, applyTime).show();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void error(int code) {
                if (code != 5201) {
                    LoginErrorCode.showErrorToast((Activity) context, code);
                }
            }

            @Override
            public void neterror(int code, String msg) {
                LoginErrorCode.showErrorToastWithMessage((Activity) context, code, msg);
            }
        });
    }

    public void setGame_url(String game_url) {
        // Only stored and logged; onActivityResult prints it.
        LogUtil3.print("setGame_url----" + game_url, new Object[0]);
        this.game_url = game_url;
    }

    private void onBackFromReadBook() {
        // Runs from onResume; the flag makes the last-anchor prompt a one-time action after
        // returning from the reading screen.
        if (isEnterReadBook) {
            AppUtils.showLastAnchor(this);
            isEnterReadBook = false;
        }
    }

    private boolean onBrowsableIntent(Intent intent) {
        // Handles ACTION_VIEW deep links and returns true so that onNewIntent stops there.
        if (intent == null) {
            return false;
        }
        String action = "";
        action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            AdvertiseLinkHandler.handleIntent(this, intent);
            return true;
        }
        return false;
    }


    @Override
    public void onTabReselect(int position) {
        if (position == 0) {
            LiveHallFragment homeFragment = (LiveHallFragment) mBottomTabLayout.getFragment(0);
            if (homeFragment != null) {
                int tabPosition = homeFragment.getCurrentTabPosition();
                if (tabPosition != -1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("current_index", tabPosition);
                    BroadcastHelper.getInstance().send("action_main_page_double_click", bundle);
                    StatisticsUtil.onEvent("910011");
                }
            }
        } else if (FeatureGate.INSTANCE.isReady()) {
            if (position == 1) {
                BroadcastHelper.getInstance().send("action_main_discovery_double_click");
                StatisticsUtil.onEvent("910012");
            }
            if (position == 3) {
                BroadcastHelper.getInstance().send("action_main_addiention_double_click");
            }
        } else {
            if (position == 2) {
                BroadcastHelper.getInstance().send("action_main_addiention_double_click");
            }
        }
    }

    private void checkUserReturnAuth() {
        // Runs from MSG_SHOW_SIGN: it sets the update flag, starts a silent update check and
        // continues in the callback. Logged-out users go to the teens step; logged-in users first
        // get the returning-user check, whose result is stored by UserReturnHelper.
        AppConfig.getInstance().setUpdataFlag(true);
        AppUpdateChecker updateChecker = AppUpdateChecker.getInstance();
        updateChecker.checkUpdate(this, false, null);
        updateChecker.setCallback(new StepListener() {
            @Override
            public void onNext() {
                if (AppGlobals.currentUser == null) {
                    showTeensModelDialog();
                } else {
                    SixNineClient.getInstance().getAsync("https://www.showlive.example/activity/activity_olduserRecallV3/checkAuth", (NSRequestParams) null,
                            (okhttp3.Callback) new GsonResponseHandler<UserReturnPayTaskBean>() {
                                @Override
                                public void onSuccess(int code, String content, UserReturnPayTaskBean bean) {
                                    if (code == 200 && bean != null && AppGlobals.currentUser != null) {
                                        //把信息本地化存储
                                        UserReturnHelper.INSTANCE.saveTaskBean(bean);
                                        UserReturnData data = bean.getData();
                                        // old_user_v3 1 with is_come 0 opens the welfare screen
                                        // and ends the chain here. With is_come 1 only the
                                        // personal centre is told, and the chain continues.
                                        if (data != null && data.getOld_user_v3() == 1
                                                && data.is_come() == 0) {
                                            UserReturnHelper.INSTANCE.isFirstCheckToday();
                                            UserReturnWelfareAndLiveActivity.Companion.startActivity(MainTabActivity.this);
                                            return;
                                        } else if (data != null && data.getOld_user_v3() == 1
                                                && data.is_come() == 1) {
                                            BroadcastHelper.getInstance().send("ACTION_USER_RETURN_PERSONALCENTER");
                                        }
                                        // The back-game dialog shows only when game_status is 1
                                        // and isFirstCheckToday allows it. Every other path,
                                        // including request failures, continues to the teens-mode
                                        // dialog.
                                        if (data != null && data.getGame_status() == 1
                                                && UserReturnHelper.INSTANCE.isFirstCheckToday()) {
                                            OldUserBackGameDialog backGameDialog = OldUserBackGameDialog.create(MainTabActivity.this);
                                            backGameDialog.setHomeDialogListener(new StepListener() {
                                                @Override
                                                public void onNext() {
                                                    showTeensModelDialog();
                                                }
                                            });
                                            backGameDialog.show();
                                        } else {
                                            showTeensModelDialog();
                                        }
                                    } else {
                                        showTeensModelDialog();
                                    }
                                }

                                @Override
                                public void onFailure(int code, String content) {
                                    showTeensModelDialog();
                                }
                            });
                }
            }
        });

    }


    @Override
    public void onTabSelect(int position, int tabId, String itemName) {
        this.position = position;
        if (isShowEgg && position == 0) {
            showNiuEggRemind();
        }
        if (position == 1 || position == 2 || position == 3) {
            if (TeensModeManager.INSTANCE.isTeensMode()) {
                ToastUtils.showToast("青少年模式暂不支持此功能哦~");
                return;
            }
        } else if (position == 4) {
            getUserInfo();
        }
        mBottomTabLayout.animateBackground(false);
        StatusBarHelper.setLightMode(this);
        // Matched on the tab's title text, so this depends on the label equalling R.string.mine.
        if (TextUtils.equals(getString(R.string.mine), itemName)) {
            UserSessionManager.getInstance().setPending(true);
        }
        // Every tab selection that gets this far tells the recommend view to hide.
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isHiddenRecomend",true);
        BroadcastHelper.getInstance().send("recommend_hide", bundle1);
        switch (position) {
            case 0:
                StatisticsUtil.onEvent("91001");
                break;
            case 1:
                StatisticsUtil.onEvent("91004");
                break;
            case 2:
                ImUnreadManager.Companion.getInstanceLazy().fetchPushMessageInfo();
                StatisticsUtil.onEvent("92008");
                break;
            case 3:
                // Tab 3 records different events depending on getShowGameCenter.
                if (AppConfig.getInstance().getShowGameCenter() == 0) {
                    StatisticsUtil.onEvent("91005");
                } else {
                    StatisticsUtil.onEvent("92008");
                    StatisticsUtil.onEvent("91123");
                }
                break;
            case 4:
                StatisticsUtil.onEvent("92008");
                StatisticsUtil.onEvent("91005");
                break;
            default:
                break;
        }
    }

    private void showNewUserGiftBagWhenLogin() {
        // After login, any open gift dialog is closed with the animation marked as playing. The
        // gift check reruns only if the teens dialog already ran today, and with isShowNext true
        // it can lead on into the rest of the chain.
        if (newUserGiftBagDialog != null && newUserGiftBagDialog.isShowing()) {
            NewUserGiftAnimManager.INSTANCE.setAnimPlaying(true);
            newUserGiftBagDialog.dismiss();
        }
        if (newUser100YiMainDialog != null && newUser100YiMainDialog.isShowing()) {
            NewUserGiftAnimManager.INSTANCE.setAnimPlaying(true);
            newUser100YiMainDialog.dismiss();
        }
        if (!TeensModeManager.INSTANCE.isNewDay()) {
            LogUtil2.log("NewUserHelper : ", "登录以后青少年已经弹出，判断新人礼包弹出");
            showNewUserGiftBag(true);
        }
    }

    private void showNewUserGiftBag(boolean isShowNext) {
        // Decides the gift step and, when isShowNext is set, moves on with showPushOrSign. Teens
        // mode, a logged-out user without a pending new-user check, or a disabled animation
        // manager each skip the request.
        if (TeensModeManager.INSTANCE.isTeensMode()) {
            if (isShowNext) {
                showPushOrSign();
            }
            return;
        }
        if (AppGlobals.currentUser == null && !AppConfig.getInstance().isNewUserCheck()) {
            if (isShowNext) {
                showPushOrSign();
            }
            return;
        }
        if (NewUserGiftAnimManager.INSTANCE.isEnabled()) {
            SixNineClient.getInstance().getAsync("https://www.showlive.example/user/isNewUserGiftPack", (NSRequestParams) null,
                    (okhttp3.Callback) new OkHttpJsonResponseHandler<NewUserGetGiftBagBean>() {
                        @Override
                        public void onSuccess(int code, String content, String msg, NewUserGetGiftBagBean bean) {
                            if (code == 200 && bean != null && bean.getData() != null) {
                                // tenbillact responses use the other dialog: status 1 opens it
                                // with smallBagStatus, and any other status reports the activity
                                // as expired if an animation was waiting.
                                if (TextUtils.equals(bean.getData().getType(), "tenbillact")) {
                                    if (bean.getData().getStatus() == 1) {
                                        showTenBilliconDialog(isShowNext, bean.getData().getSmallBagStatus());
                                    } else {
                                        if (NewUserGiftAnimManager.INSTANCE.isAnimPlaying()) {
                                            NewUserGiftAnimManager.INSTANCE.setAnimPlaying(false);
                                            ToastUtils2.show("很遗憾，此活动已过期，看看其他福利吧");
                                        }
                                        if (isShowNext) {
                                            showPushOrSign();
                                        }
                                    }
                                    return;
                                }
                                // is_device above 0 leads to the gift dialog, after a logged-in
                                // user has the bag applied and the hot icon hidden. Otherwise the
                                // manager is disabled for later calls.
                                if (bean.getData().is_device() > 0) {
                                    if (AppGlobals.currentUser != null) {
                                        NewUserGiftAnimManager.INSTANCE.applyGiftBag(bean);
                                        BroadcastHelper.getInstance().send("action_new_user_dismiss_hot_icon_event");
                                    }
                                    LogUtil2.log("NewUserHelper : ", "领取新用户礼包 : " + bean.getData().is_device());
                                    showNewUserGiftBagNext(isShowNext, bean.getData().getContent());
                                } else {
                                    if (NewUserGiftAnimManager.INSTANCE.isAnimPlaying()) {
                                        NewUserGiftAnimManager.INSTANCE.setAnimPlaying(false);
                                        ToastUtils2.show("很遗憾，此活动已过期，看看其他福利吧");
                                    }
                                    NewUserGiftAnimManager.INSTANCE.setEnabled(false);
                                    BroadcastHelper.getInstance().send("action_new_user_dismiss_hot_icon_event");
                                    if (isShowNext) {
                                        showPushOrSign();
                                    }
                                }
                            } else if (isShowNext) {
                                showPushOrSign();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMessage) {
                            // On failure showPushOrSign runs whatever isShowNext is, and the
                            // manager is disabled.
                            showPushOrSign();
                            NewUserGiftAnimManager.INSTANCE.setEnabled(false);
                        }
                    });
        } else {
            if (isShowNext) {
                showPushOrSign();
            }
        }
    }

    private void showNewUserGiftBagNext(boolean isShowNext, String content) {
        // The dialog is created once. Its rule text and the dismiss lambda, including the captured
        // isShowNext, come from the call that created it, and later calls reuse them.
        if (isFinishing()) {
            return;
        }
        if (TeensModeManager.INSTANCE.isTeensMode()) {
            if (isShowNext) {
                showPushOrSign();
            }
            return;
        }
        if (newUserGiftBagDialog == null) {
            newUserGiftBagDialog = new NewUserGiftBagDialog(this, this);
            if (!TextUtils.isEmpty(content)) {
                newUserGiftBagDialog.setRuleContent(content);
            }
            newUserGiftBagDialog.setUserGIftBagDialogDismiss(() -> {
                if (AppGlobals.currentUser != null) {
                    BroadcastHelper.getInstance().send("action_new_user_show_hot_icon_event");
                }
                if (isShowNext) {
                    showPushOrSign();
                }
                return null;
            });
        }
        // Shown only on narrow screens, where width / height is below 0.8: 1080 / 2340 ≈ 0.46
        // shows, while 1600 / 1920 ≈ 0.83 does not. The show time is recorded either way.
        float rate = (float) (ScreenUtil2.getScreenWidth(this) * 1.0)
                / (float) (ScreenUtil2.getScreenHeight(this) * 1.0);
        if (rate < 0.8) {
            newUserGiftBagDialog.show();
        }

        //记录一下新人礼包弹框弹出时间
        String currentDate = DateTimeUtils.formatDate(System.currentTimeMillis());
        AppConfig.getInstance().setNewUserDialogShowTime(currentDate);
    }

    private void showTenBilliconDialog(boolean isShowNext, int showBanner) {
        // Also built only once, so isShowNext and showBanner stay those of the first call. On
        // dismiss, showBanner 1 shows the small bag and any other value hides it.
        if (TeensModeManager.INSTANCE.isTeensMode()) {
            if (isShowNext) {
                showPushOrSign();
            }
            return;
        }
        if (newUser100YiMainDialog == null) {
            newUser100YiMainDialog = new NewUser100YiMainDialog(this);
            newUser100YiMainDialog.setUser100yiDialogDismiss(() -> {
                if (isShowNext) {
                    showPushOrSign();
                }
                NewUserGiftAnimManager.INSTANCE.setAnimLevel(showBanner);
                if (showBanner == 1) {
                    BroadcastHelper.getInstance().send("action_show_tenbillicon_smallbag");
                } else {
                    BroadcastHelper.getInstance().send("action_gone_tenbillicon_smallbag");
                }
                return null;
            });
        }
        newUser100YiMainDialog.show();
        newUser100YiMainDialog.startAnimaton();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            try {
                String customContent = XGPushManager.getCustomContentFromIntent(this, intent);
                if (customContent != null && !customContent.isEmpty()) {
                    ZalvoTiaCustomContentBean zalvoTiaCustomContentBean = GsonUtils.fromJson2(customContent, ZalvoTiaCustomContentBean.class);
                    TPNSManager.INSTANCE.handleCustomContent(this, zalvoTiaCustomContentBean);
                    return;
                }
            } catch (Exception ignored) {

            }
            if (onBrowsableIntent(intent)) {
                return;
            }
        } else {
            return;
        }

        Bundle extra = intent.getExtras();
        if (extra == null) {
            return;
        }

        Bundle bundle = extra.getBundle("bundle");
        if (bundle == null) {
            return;
        }

        if (bundle.getBoolean("pushOutActivity")) {
            Log.e("TAG", "pushActivity触发");
            Intent i = new Intent(this, AdvertiseActivity.class);
            Bundle bd = new Bundle();
            bd.putBundle("bundle", bundle);
            i.putExtras(bd);
            startActivity(i);
        } else {
            Log.e("TAG", "liveroom触发");

            AnchorNotification notification = (AnchorNotification) bundle.getSerializable("notification");
            // Only room types 6 and 0 enter a room. status must be numeric text, since
            // Integer.parseInt throws on anything else.
            if (notification != null && (notification.getRoom_type() == 6 || notification.getRoom_type() == 0)) {
                AnchorInfo info = new AnchorInfo();
                info.setRid(notification.getRoomid());
                if (!TextUtils.isEmpty(notification.getStatus())) {
                    int status = Integer.parseInt(notification.getStatus());
                    info.setStatus(status);
                }
                info.setPhonehallposter(notification.getHostimage());
                info.setHeadimage120(notification.getHostimage());
                AppUtils.enterRoom(this, info);
            }
        }
    }

    private void refershBindPhoneRemind() {
        // Sets the bind-phone reminder when the session exists and no phone is bound; a bound
        // phone does not clear an earlier reminder here.
        if (ZalvoTiaApplication.userSession != null) {
            if (!ZalvoTiaApplication.userSession.isPhoneBound()) {
                NewsRemindManager.getInstance().setBindPhoneRemind(true);
            }
        }
    }

    private void judgeRating() {
        // Shows the rating dialog on each resume while RatingDialogPrefs allows it.
        if (RatingDialogPrefs.isRatingEnabled()) {
            AppUtils.showRatingDialog(this);
        }
    }


}
