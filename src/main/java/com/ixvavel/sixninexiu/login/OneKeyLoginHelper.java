/*
 * Drives phone-number one-key login through the JVerification SDK, and falls back to QQ, WeChat,
 * BaiduLoginManager or the full login screens. The constructor keeps the activity in a soft
 * reference, shows a wait dialog and calls startOneKeyLogin. That method checks the environment,
 * installs two authorization-page UI configs and calls loginAuth. A result with a token goes to
 * LoginRequest.quickThirdPartyLogin with a LoginResultCallback; other results close dialogs or
 * open LoginActivity. The same object is the ThirdPartyLoginManager callback and the LoginView
 * handed to OneKeyLoginManager, so results from both reach the same dialogs and activity
 * reference. Most UI steps re-read activityRef first and skip the step when the activity is gone
 * or finishing.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.TeenagersVerActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ScreenUtil2;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.onekey.jverify.LoginView;
import com.ixvavel.sixninexiu.onekey.jverify.OneKeyLoginManager;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class OneKeyLoginHelper implements ThirdPartyLoginManager.ThirdPartyLoginCallback, LoginView {
    /**
     * Used only as the log tag for loginAuth results.
     */
    final String TAG = OneKeyLoginHelper.class.getSimpleName();
    /**
     * Dialog with the "logging in" text, created lazily by showLoadingDialog; it is set back to
     * null when it is dismissed while showing, so the next call builds a fresh one.
     */
    private Dialog loadingDialog;
    /**
     * Loading dialog with no text, shown by the constructor while one-key login starts; only
     * dismissDialogs closes it.
     */
    private Dialog waitDialog;
    /**
     * Umeng share API instance passed to ThirdPartyLoginManager.authorize for QQ and WeChat; it is
     * assigned in the constructor.
     */
    private UMShareAPI UMShareAPI;
    private ShareAlerDialog shareDialog;
    /**
     * Entry point of the caller, -1 by default; a value of 12 sets the live-room extras on the
     * LoginActivity intents, and openThirdLogin forwards the value unchanged as "from".
     */
    private int loginFrom = -1;
    /**
     * OneKeyLoginManager created by the first type-4 login and reused by later ones.
     */
    private OneKeyLoginManager baiduHelper;
    /**
     * 登录失败后，登录成功后跳转的页面
     **/
    private int autoOpenPage = 0;
    /**
     * Soft reference to the hosting activity, replaced by every non-null startLogin call; each use
     * must check get() again because the referent can be cleared.
     */
    SoftReference<Activity> activityRef;

    /**
     * Starts one-key login with the default origin -1.
     */
    public OneKeyLoginHelper(Activity activity) {
        this(activity, -1);
    }

    /**
     * A null or finishing activity leaves the object inert: activityRef stays null, so every
     * guarded method returns early. Otherwise it resets the privacy-checkbox state to unchecked,
     * shows the wait dialog and then starts one-key login at once.
     */
    public OneKeyLoginHelper(Activity activity, int loginFrom) {
        if (activity != null && !activity.isFinishing()) {
            AppConfig.getInstance().setLoginDialogCheckState(false);
            activityRef = new SoftReference<>(activity);
            this.loginFrom = loginFrom;
            if (activityRef != null && activityRef.get() != null)
                UMShareAPI = UMShareAPI.get(activityRef.get());
            showWaitDialog();
            startOneKeyLogin();
        }
    }

    /**
     * Builds the wait dialog once and shows the same instance again on later calls, until
     * dismissDialogs clears it.
     */
    private void showWaitDialog() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            if (waitDialog == null)
                waitDialog = AppUtils.createLoadingDialog(activityRef.get(), "", true);
            waitDialog.show();
        }
    }

    /**
     * Same lazy build-and-show pattern as the wait dialog, with the login_logining string as its
     * text.
     */
    public void showLoadingDialog() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            if (loadingDialog == null)
                loadingDialog = AppUtils.createLoadingDialog(activityRef.get(), activityRef.get().getResources().getString(R.string.login_logining), true);
            loadingDialog.show();
        }
    }

    /**
     * 按登录类型发起登录
     */
    public void startLogin(Activity context, int thirdType) {

        // Dispatches on thirdType: 1 authorizes QQ and 2 authorizes WeChat through
        // ThirdPartyLoginManager, 3 goes through BaiduLoginManager with a BaiduLoginBridge, and 4
        // starts one-key login through OneKeyLoginManager. Any other value returns after only
        // replacing activityRef. A null context returns before activityRef is touched.
        if (context == null)
            return;

        // activityRef is replaced before the quick-click check, so later callbacks target this
        // context even when the click itself is dropped.
        activityRef = new SoftReference<>(context);

        // Drops the whole dispatch when CommonUtil reports a quick repeat click.
        if (CommonUtil.isQuickClick())
            return;

        if (thirdType == 1) {
            if (activityRef != null && activityRef.get() != null) {
                Activity activity = activityRef.get();
                // The loading dialog shown here is closed later by dissLoading, onCancel or
                // onLoginSuccess.
                showLoadingDialog();
                ThirdPartyLoginManager.getInstance().authorize(UMShareAPI, activity, SHARE_MEDIA.QQ, this);
            }
            return;
        }

        if (thirdType == 2) {
            if (activityRef != null && activityRef.get() != null) {
                Activity activity = activityRef.get();
                showLoadingDialog();
                ThirdPartyLoginManager.getInstance().authorize(UMShareAPI, activity, SHARE_MEDIA.WEIXIN, this);
            }
            return;
        }

        if (thirdType == 3) {
            if (activityRef != null && activityRef.get() != null) {
                Activity activity = activityRef.get();
                showLoadingDialog();
                BaiduLoginManager.getInstance(activity).authorize(
                        new BaiduLoginBridge(this, activity));
            }
            return;
        }

        if (thirdType == 4) {
            showLoading();
            // Sets the shared OneKeyLoginManager.isInitialized flag before it checks whether the
            // JVerification SDK actually initialized.
            OneKeyLoginManager.isInitialized = true;
            if (JVerificationInterface.isInitSuccess()) {
                if (baiduHelper == null)
                    baiduHelper = new OneKeyLoginManager(this);
                if (activityRef != null && activityRef.get() != null) {
                    Activity activity = activityRef.get();
                    baiduHelper.startOneKeyLogin(activity, 12);
                }
            } else {
                // If the SDK did not initialize, a statistics event is recorded and a toast asks
                // the user to try another login method.
                StatisticsUtil.recordEventWithLog("94213");
                ToastUtils.showToast("初始化失败,请尝试其他方式登录");
            }
            return;
        }
    }


    /**
     * Ignores results that arrive once the activity is gone or finishing. Otherwise it posts a
     * ThirdPartyLoginTask with the returned credentials; runOnUiThread runs it at once when the
     * caller is already on the UI thread and queues it when it is not.
     */
    @Override
    public void qqCallBack(String openid, String accessToken, String nickName, String platform) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        final Activity activity = activityRef.get();
        activity.runOnUiThread(new ThirdPartyLoginTask(this, activity, openid, accessToken, nickName, platform));
    }

    /**
     * Same guard as qqCallBack; the WeChat result goes to a TokenLoginTask, without a platform
     * argument.
     */
    @Override
    public void wxLoginCallBack(String openid, String accessToken, String nickName) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        final Activity activity = activityRef.get();
        activity.runOnUiThread(new TokenLoginTask(this, activity, openid, accessToken, nickName));
    }

    /**
     * Same guard again; the uid and token go to an AccountLoginTask.
     */
    @Override
    public void sinaCallBack(String uid, String accessToken, String nickName) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        final Activity activity = activityRef.get();
        activity.runOnUiThread(new AccountLoginTask(this, activity, uid, accessToken, nickName));
    }

    /**
     * Changes only the value used by later intents; it does not restart any login.
     */
    public void setLoginFrom(int loginFrom) {
        this.loginFrom = loginFrom;
    }

    /**
     * 登录请求
     */
    public void requestLogin(Context context, final String openid, final String accessToken,
                             final String nickName, final String platform, String headImg) {
        // Sends the third-party credentials through LoginRequest.thirdPartyLogin. The
        // LoginResultCallback receives this helper, the platform and the context. The final null
        // argument is passed as given.
        LoginRequest.thirdPartyLogin(context, openid, accessToken, nickName, platform, headImg, new LoginResultCallback(this, platform, context), null);
    }

    /**
     * Does nothing; the 6002 branch of startOneKeyLogin still calls it after dissLoading.
     */
    @Override
    public void cancelLogin() {
    }

    /**
     * Opens LoginActivity with from=1 and just_go_main=true, sets isfromliveroom when loginFrom is
     * 12 and forwards autoOpenPage. The phone icon on the authorization page calls it once the
     * privacy box is recorded as checked.
     */
    @Override
    public void gotoOther() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            Activity activity = activityRef.get();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("just_go_main", true);
            intent.putExtra("isfromliveroom", loginFrom == 12);
            intent.putExtra("successAutoOpenPage", autoOpenPage);
            activity.startActivity(intent);
        }
    }

    @Override
    public void gotoFailed() {

        // Fallback to LoginActivity with from=3, started for result with request code 20 so the
        // outcome reaches the caller's onActivityResult. isopenpage is added only when
        // autoOpenPage is positive: 2 adds it, 0 leaves it out. The loading and share dialogs
        // close after the launch; waitDialog is left for dismissDialogs.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            Activity activity = activityRef.get();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("from", 3);
            intent.putExtra("from_live_room", loginFrom == 12);
            if (autoOpenPage > 0)
                intent.putExtra("isopenpage", true);
            intent.putExtra("successAutoOpenPage", autoOpenPage);
            activity.startActivityForResult(intent, 20);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
                shareDialog = null;
            }

        }
    }

    @Override
    public void showErrorToast(int errorCode) {
        // Delegates to LoginErrorCode, and only while the activity is alive, because the toast
        // needs it as context.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            LoginErrorCode.showErrorToast(activityRef.get(), errorCode);
        }
    }

    @Override
    public void showErrorToast(int errorCode, String message) {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            LoginErrorCode.showErrorToastWithMessage(activityRef.get(), errorCode, message);
        }
    }

    @Override
    public void dissLoading() {
        // Closes all three dialogs, not only the loading one.
        dismissDialogs();
    }

    @Override
    public void showLoading() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            showLoadingDialog();
        }
    }

    /**
     * Closes the dialogs and shows type as the toast text when it is non-empty; a null or empty
     * type closes them without a message.
     */
    @Override
    public void onCancel(String type) {
        dismissDialogs();
        if (!TextUtils.isEmpty(type))
            ToastUtils.showToastMessage(type);
    }

    /**
     * The argument is cast to UserBase, so passing any other object throws ClassCastException
     * before the shared success steps run.
     */
    @Override
    public void gotoSuccess(Object userBase) {
        ((UserBase) userBase).isFirstLogin();
        onLoginSuccess();
    }

    /**
     * 登陆成功后的处理
     */
    final void onLoginSuccess() {
        // The bundle carries autoOpenPage under "auto_open_page" with the generic login-success
        // broadcast; the broadcast for web pages is sent separately with no data.
        Bundle b = new Bundle();
        b.putInt("auto_open_page", autoOpenPage);
        BroadcastHelper.getInstance().sendBroadcast("action_web_login_success", null);//针对于web页面登录成功
        BroadcastHelper.getInstance().sendBroadcast("action_login_success", 1048581, b);
        // After login, reloads the game version list and broadcasts a refresh of the game list.
        GameCenterHelper.loadVersionList(null);
        BroadcastHelper.getInstance().sendBroadcast("action_task_refresh_gamelist", 1048581, null);
        // Dialogs close only after every broadcast has been sent.
        dismissDialogs();
    }

    /**
     * Returns without touching any dialog when the activity is gone or finishing. Each dialog is
     * dismissed and nulled only if it is showing; a dialog that was created but is hidden keeps
     * its instance for reuse.
     */
    public void dismissDialogs() {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing())
            return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /**
     * 初始化第三方的登录
     */
    private void initThirdButtons(View view) {

        ImageView ivDimBack = view.findViewById(R.id.iv_bg_dim);
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            ImageLoader.loadUrlFullCache(activity, "", ivDimBack);
            UMShareAPI = UMShareAPI.get(activity);
        }
        view.findViewById(R.id.login_tencent_btn).setOnClickListener(new TencentLoginClickListener(this));//qq
        view.findViewById(R.id.login_wx_btn).setOnClickListener(new WxLoginClickListener(this));//微信
        view.findViewById(R.id.login_baidu_btn).setOnClickListener(new BaiduLoginClickListener(this));//百度
        view.findViewById(R.id.login_zalvotia_btn).setOnClickListener(new ZalvoTiaLoginClickListener(this));
    }

    /**
     * Needs a live activity reference. When JVerification reports that this environment cannot do
     * one-key verification, the dialogs close and gotoFailed opens LoginActivity. Otherwise the
     * two UI configs are installed before loginAuth opens the authorization page.
     */
    private void startOneKeyLogin() {
        try {
            if (activityRef == null || activityRef.get() == null)
                return;

            final Activity activity = activityRef.get();
            if (!JVerificationInterface.checkVerifyEnable(activity)) {
                dissLoading();
                gotoFailed();
                return;
            }

            setupOneKeyLogin();

            LoginSettings loginSettings = new LoginSettings();
            // With auto-finish off, the authorization page stays open after a result, so the
            // token and failure branches close it with dismissLoginAuthActivity.
            loginSettings.setAutoFinish(false);
            loginSettings.setTimeout(5000);
            // loginAuth gets a 5000 ms timeout, and the page listener is given this helper.
            loginSettings.setAuthPageEventListener(new LoginAuthPageListener(this));
            JVerificationInterface.loginAuth(activity, loginSettings, (code, token, operator) -> {
                // A result that arrives inside CommonUtil's rapid-click window is dropped, so a
                // second quick result cannot start a second request.
                if (CommonUtil.isRapidClick()) return;
                LogUtil2.log(TAG, code + "===" + token);
                // Code 6000 is the branch that uses the token. The page is closed, and only the
                // token is exchanged through quickThirdPartyLogin on the UI thread, with platform
                // "mobilequick".
                if (code == 6000) {
                    JVerificationInterface.dismissLoginAuthActivity();
                    activity.runOnUiThread(() -> {
                        LoginRequest.quickThirdPartyLogin(activity, "", token, "", "mobilequick",
                                new LoginResultCallback(this, "mobilequick", activity)
                        );
                    });
                } else if (code == 6002) {
                    // Code 6002 closes the dialogs, calls cancelLogin and records an event; it
                    // does not dismiss the authorization page.
                    dissLoading();
                    cancelLogin();
                    StatisticsUtil.recordEventWithLog("94207");
                } else {
                    // Every other code closes the dialogs and the authorization page and records
                    // an event.
                    dissLoading();
                    JVerificationInterface.dismissLoginAuthActivity();
                    LogUtil2.log(TAG, code + "===" + token);
                    StatisticsUtil.recordEventWithLog("94206");
                    // Codes 6004, 2008 and 2009 stop here; any other code also reaches gotoFailed.
                    // For example, 7000 opens LoginActivity and 2009 does not.
                    if (code != 6004 && code != 2008 && code != 2009) {
                        gotoFailed();
                    }
                }

            });
        } catch (Exception ignore) {
        }
    }

    /**
     * 设置一键登录授权页的界面配置
     */
    private void setupOneKeyLogin() {
        // Resets the stored consent flag on every setup. The custom QQ, WeChat and phone icons
        // read this flag before acting. The first config is the full-screen-width layout and the
        // second is the fixed-size one.
        AppConfig.getInstance().setLoginDialogCheckState(false); // 每次都为默认不勾选
        JVerifyUIConfig uiConfig = buildOneKeyConfig();
        JVerifyUIConfig uiConfig1 = buildOneKeyConfigAlt();

        JVerificationInterface.setCustomUIWithConfig(uiConfig, uiConfig1);

    }

    /**
     * Builds the wider layout: a dialog as wide as the screen, entering and leaving with the
     * bottom animations over a 0.5 dim, with the one-key button, the privacy row and three 40 dp
     * icons 240 dp down. If the activity is gone or any step throws, build() still runs on
     * whatever settings were applied so far.
     */
    private JVerifyUIConfig buildOneKeyConfig() {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        try {
            if (activityRef != null && activityRef.get() != null) {
                Activity activity = activityRef.get();
                //添加自定义控件qq
                ImageView qqLoginStyleOne = new ImageView(activity);
                qqLoginStyleOne.setImageResource(R.drawable.btn_qq_login);
                RelativeLayout.LayoutParams qqlayoutParem = new RelativeLayout.LayoutParams(ScreenUtil2.dpToPx(activity, 40), ScreenUtil2.dpToPx(activity, 40));
                // -1 equals RelativeLayout.TRUE, which turns the rule on.
                qqlayoutParem.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

                //添加自定义控件微信
                ImageView wxLoginStyleOne = new ImageView(activity);
                wxLoginStyleOne.setImageResource(R.drawable.btn_wx_login);
                RelativeLayout.LayoutParams wxlayoutParem = new RelativeLayout.LayoutParams(ScreenUtil2.dpToPx(activity, 40), ScreenUtil2.dpToPx(activity, 40));
                wxlayoutParem.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

                //添加自定义控件phone
                ImageView phoneStyleOne = new ImageView(activity);
                phoneStyleOne.setImageResource(R.drawable.btn_phone_login);
                RelativeLayout.LayoutParams phonelayoutParem = new RelativeLayout.LayoutParams(ScreenUtil2.dpToPx(activity, 40), ScreenUtil2.dpToPx(activity, 40));
                phonelayoutParem.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

                List<PrivacyBean> mPrivacyList = new ArrayList<>();
                mPrivacyList.add(new PrivacyBean("《用户注册协议》", "https://www.appsite.example/activity/activity_agreement_voice/agreement_16", "和"));
                mPrivacyList.add(new PrivacyBean("《隐私权保护政策》", "https://www.appsite.example/activity/activity_agreement_voice/agreement_17", "与"));

                // The left icon sits 50 dp in from the left and the right icon 50 dp in from the
                // right, while the middle icon stays centered by its rule.
                qqlayoutParem.setMargins(ScreenUtil2.dpToPx(activity, 50), ScreenUtil2.dpToPx(activity, 240), 0, 0);
                qqLoginStyleOne.setLayoutParams(qqlayoutParem);
                wxlayoutParem.setMargins(0, ScreenUtil2.dpToPx(activity, 240), 0, 0);
                wxLoginStyleOne.setLayoutParams(wxlayoutParem);
                phonelayoutParem.setMargins(0, ScreenUtil2.dpToPx(activity, 240), ScreenUtil2.dpToPx(activity, 50), 0);
                phoneStyleOne.setLayoutParams(phonelayoutParem);

                // Dialog height in dp is the navigation bar height converted to dp plus 380; for
                // example, 126 px at density 3 gives 42 + 380 = 422 dp.
                int navBarHeight = ScreenUtil.getNavigationBarHeightIfRoom(activity);
                int height = ScreenUtil2.pxToDp(navBarHeight, activity) + 380;

                // Login button width is the screen width minus 80 dp, converted back to dp, which
                // matches the 40 dp X offset on each side. For example, a 1080 px screen at
                // density 3 gives (1080 - 240) / 3 = 280 dp. setPrivacyState(false) starts the
                // agreement box unchecked.
                uiConfigBuilder
                        .setNavColor(0xFF0086D0) //导航栏颜色
                        .setNavText("登录") //导航栏标题文字
                        .setNavTextColor(Color.WHITE) //导航栏标题文字颜色
                        .setNavReturnImgPath("") //导航栏返回按钮图标
                        .setVirtualButtonTransparent(true) //虚拟按键背景色是否透明
                        .setPrivacyNavColor(Color.WHITE)//隐私协议导航栏颜色
                        .setPrivacyNavTitleTextColor(0xFF333333)
                        .setLogoWidth(87)
                        .setLogoHeight(99)
                        .setLogoHidden(false) //logo隐藏
                        .setLogBtnTextBold(true)
                        .setNumberColor(0xFF333333)
                        .setLogBtnText("本机号码一键登录")
                        .setLogBtnTextColor(Color.WHITE)
                        .setLogBtnImgPath("jiguang_onekeylogin_btn")
                        .setPrivacyCheckboxHidden(false)
                        .setPrivacyCheckboxSize(13)
                        .setPrivacyText("我已阅读并同意", "并授权获取本机号码")
                        .setPrivacyNameAndUrlBeanList(mPrivacyList)
                        .setAppPrivacyColor(0xFF999999, 0xFF333333)
                        .setPrivacyTextSize(10)
                        .setPrivacyTextCenterGravity(true)
                        .setCheckedImgPath("icon_onekey_login_privacy_checked")
                        .setUncheckedImgPath("icon_onekey_login_privacy_normal")
                        .setLogoOffsetY(25)
                        .setLogoImgPath("jiguang_onkeylogin_logo")
                        .setNumFieldOffsetY(120)
                        .setSloganTextColor(0xFF999999)
                        .setSloganBottomOffsetY(20)
                        .setLogBtnOffsetX(40)
                        .setLogBtnOffsetY(170)
                        .setLogBtnWidth(ScreenUtil2.pxToDp(ScreenUtil2.getScreenWidth(activity) - ScreenUtil2.dpToPx(activity, 80), activity))
                        .setLogBtnHeight(45)
                        .setNumberSize(22)
                        .setPrivacyOffsetX(40)
                        .setPrivacyOffsetY(45)
                        .setPrivacyState(false)
                        .setNavTransparent(false)
                        .setNeedCloseAnim(true)
                        .setNeedStartAnim(true)
                        .overridePendingTransition(R.anim.anim_view_bottom_in, R.anim.anim_view_bottom_out)
                        .setDimAmount(0.5f)
                        .setDialogTheme(ScreenUtil2.pxToDp(ScreenUtil2.getScreenWidth(activity), activity), height, 0, 0, true)
                        .enableHintToast(true, Toast.makeText(activity, "请先勾选同意《用户注册协议》和《云帆隐私保护政策》", Toast.LENGTH_SHORT))
                        .addCustomView(qqLoginStyleOne, false, (context, view) -> {
                            // The QQ icon opens ThirdLoginActivity with login type 1 after
                            // consent; the string is the statistics event id.
                            openThirdLogin("999030", 1);
                        })
                        .addCustomView(wxLoginStyleOne, false, (context, view) -> {
                            // The WeChat icon does the same with login type 2.
                            openThirdLogin("999029", 2);
                        })
                        .addCustomView(phoneStyleOne, false, (context, view) -> {
                            // The phone icon opens the full LoginActivity through gotoOther only
                            // when consent is recorded; without consent it shows a toast.
                            if (AppConfig.getInstance().getLoginDialogCheckState()) {
                                gotoOther();
                            } else {
                                com.ixvavel.sixninexiu.common.util.ToastUtils2.showToast("请先勾选同意《用户注册协议》和《云帆隐私保护政策》");
                            }
                        })
                ;

            }
        } catch (Exception ignore) {
        }
        return uiConfigBuilder.build();
    }


    /**
     * Builds the alternative layout: a fixed 500 by 350 dialog with the same icons, 100 dp in from
     * the sides and 225 dp down. It sets no button width, animations, dim or bottom flag, and
     * passes false as the last dialog argument.
     */
    private JVerifyUIConfig buildOneKeyConfigAlt() {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        try {
            if (activityRef != null && activityRef.get() != null) {
                Activity activity = activityRef.get();
                int dp = 500;
                int dialogWidth = dp;
                int dialogHeight = 350;

                //添加自定义控件qq
                ImageView qqLoginStyleOne = new ImageView(activity);
                qqLoginStyleOne.setImageResource(R.drawable.btn_qq_login);
                RelativeLayout.LayoutParams qqlayoutParem = new RelativeLayout.LayoutParams(ScreenUtil2.dpToPx(activity, 40), ScreenUtil2.dpToPx(activity, 40));
                qqlayoutParem.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

                //添加自定义控件微信
                ImageView wxLoginStyleOne = new ImageView(activity);
                wxLoginStyleOne.setImageResource(R.drawable.btn_wx_login);
                RelativeLayout.LayoutParams wxlayoutParem = new RelativeLayout.LayoutParams(ScreenUtil2.dpToPx(activity, 40), ScreenUtil2.dpToPx(activity, 40));
                wxlayoutParem.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

                //添加自定义控件phone
                ImageView phoneStyleOne = new ImageView(activity);
                phoneStyleOne.setImageResource(R.drawable.btn_phone_login);
                RelativeLayout.LayoutParams phonelayoutParem = new RelativeLayout.LayoutParams(ScreenUtil2.dpToPx(activity, 40), ScreenUtil2.dpToPx(activity, 40));
                phonelayoutParem.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

                List<PrivacyBean> mPrivacyList = new ArrayList<>();
                mPrivacyList.add(new PrivacyBean("《用户注册协议》", "https://www.appsite.example/activity/activity_agreement_voice/agreement_16", "和"));
                mPrivacyList.add(new PrivacyBean("《隐私权保护政策》", "https://www.appsite.example/activity/activity_agreement_voice/agreement_17", "与"));

                qqlayoutParem.setMargins(ScreenUtil2.dpToPx(activity, 100), ScreenUtil2.dpToPx(activity, 225), 0, 0);
                qqLoginStyleOne.setLayoutParams(qqlayoutParem);
                wxlayoutParem.setMargins(0, ScreenUtil2.dpToPx(activity, 225), 0, 0);
                wxLoginStyleOne.setLayoutParams(wxlayoutParem);
                phonelayoutParem.setMargins(0, ScreenUtil2.dpToPx(activity, 225), ScreenUtil2.dpToPx(activity, 100), 0);
                phoneStyleOne.setLayoutParams(phonelayoutParem);

                uiConfigBuilder
                        .setNavColor(0xFF0086D0) //导航栏颜色
                        .setNavText("登录") //导航栏标题文字
                        .setNavTextColor(Color.WHITE) //导航栏标题文字颜色
                        .setNavReturnImgPath("") //导航栏返回按钮图标
                        .setVirtualButtonTransparent(true) //虚拟按键背景色是否透明
                        .setPrivacyNavColor(Color.WHITE)//隐私协议导航栏颜色
                        .setPrivacyNavTitleTextColor(0xFF333333)
                        .setLogoWidth(87)
                        .setLogoHeight(99)
                        .setLogoHidden(false) //logo隐藏
                        .setLogBtnTextBold(true)
                        .setNumberColor(0xFF333333)
                        .setLogBtnText("本机号码一键登录")
                        .setLogBtnTextColor(Color.WHITE)
                        .setLogBtnImgPath("jiguang_onekeylogin_btn")
                        .setPrivacyCheckboxSize(13)
                        .setPrivacyTextCenterGravity(true)
                        .setPrivacyText("我已阅读并同意", "并授权获取本机号码")
                        .setPrivacyNameAndUrlBeanList(mPrivacyList)
                        .setAppPrivacyColor(0xFF999999, 0xFF333333)
                        .setCheckedImgPath("icon_onekey_login_privacy_checked")
                        .setUncheckedImgPath("icon_onekey_login_privacy_normal")
                        .setSloganTextColor(0xFF999999)
                        .setLogoOffsetY(25)
                        .setLogoImgPath("jiguang_onkeylogin_logo")
                        .setNumFieldOffsetY(120)
                        .setSloganTextColor(0xFF999999)
                        .setSloganBottomOffsetY(10)
                        .setLogBtnOffsetY(165)
                        .setPrivacyOffsetY(30)
                        .setPrivacyState(false)
                        .setPrivacyCheckboxHidden(false)
                        .setPrivacyOffsetX(40)
                        .setDialogTheme(dialogWidth, dialogHeight, 0, 0, false)
                        .enableHintToast(true, Toast.makeText(activity, "请先勾选同意《用户注册协议》和《云帆隐私保护政策》", Toast.LENGTH_SHORT))
                        .addCustomView(qqLoginStyleOne, false, (context, view) -> {
                            // The custom icons behave exactly as in the wider layout.
                            openThirdLogin("999030", 1);
                        })
                        .addCustomView(wxLoginStyleOne, false, (context, view) -> {
                            openThirdLogin("999029", 2);
                        })
                        .addCustomView(phoneStyleOne, false, (context, view) -> {
                            if (AppConfig.getInstance().getLoginDialogCheckState()) {
                                gotoOther();
                            } else {
                                com.ixvavel.sixninexiu.common.util.ToastUtils2.showToast("请先勾选同意《用户注册协议》和《云帆隐私保护政策》");
                            }
                        })
                ;

            }
        } catch (Exception ignore) {
        }
        return uiConfigBuilder.build();
    }

    /**
     * Entry point with debouncing: in teens mode the login type is handed to TeenagersVerActivity
     * and no login starts; otherwise startLogin runs.
     */
    final void loginByType(Activity activity, int loginType) {
        if (CommonUtil.isQuickClick()) return;
        /* 判断是否是青少年模式,青少年模式的单独走之 */
        if (TeensModeManager.INSTANCE.isTeensMode()) {
            TeenagersVerActivity.start(activity, false, 6, loginType, 3);
        } else {
            startLogin(activity, loginType);
        }
    }

    /**
     * 打开第三方登录页
     */
    private void openThirdLogin(String eventId, int type) {
        // Does nothing without a live activity. With consent recorded, it logs eventId and opens
        // ThirdLoginActivity with the login type, loginFrom, from_type 3, cancelable true and
        // cancelableOnTouch false. Without consent it only shows a toast.
        if (activityRef != null && activityRef.get() != null) {
            if (AppConfig.getInstance().getLoginDialogCheckState()) {
                StatisticsUtil.recordEventWithLog(eventId);
                Intent intent = new Intent(activityRef.get(), ThirdLoginActivity.class);
                intent.putExtra("login_type", type);
                intent.putExtra("from", loginFrom);
                intent.putExtra("cancelableOnTouch", false);
                intent.putExtra("cancelable", true);
                intent.putExtra("from_type", 3);
                activityRef.get().startActivity(intent);
            } else
                com.ixvavel.sixninexiu.common.util.ToastUtils2.showToast("请先勾选同意《用户注册协议》和《云帆隐私保护政策》");
        }

    }

    /**
     * The value is read when the fallback LoginActivity intents and the success broadcast are
     * built, so set it before a login result arrives.
     */
    public void setAutoOpenPage(int page) {
        this.autoOpenPage = page;
    }
}
