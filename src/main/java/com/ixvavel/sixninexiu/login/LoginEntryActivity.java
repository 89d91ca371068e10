/*
 * Runs the login entry screen: a looping background video, a privacy-consent checkbox, and entry
 * points for one-key phone login, account login, WeChat and QQ authorization, visitor mode and
 * skipping straight to the main tabs. Every tap goes through onClick. It checks the checkbox,
 * starts the third-party SDKs on first consent, then dispatches. One-key results come back through
 * the LoginView methods. WeChat and QQ results come back through ThirdPartyLoginCallback and are
 * passed to LoginRequest. The field from decides whether a successful login only closes this
 * screen (live room, 12) or opens MainTabActivity. Account-login results return through
 * onActivityResult with result code 20.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PrivacyWebActivity;
import com.ixvavel.sixninexiu.activity.TeenagersVerActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.AppInitializer;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.HomeHotHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.FeatureGate;
import com.ixvavel.sixninexiu.onekey.jverify.LoginView;
import com.ixvavel.sixninexiu.onekey.jverify.OneKeyLoginManager;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.view.CustomVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

/**
 * Serves as the LoginView for OneKeyLoginManager and as the callback for ThirdPartyLoginManager,
 * so results from both flows arrive back in this instance.
 */
public class LoginEntryActivity extends BaseActivity implements LoginView, View.OnClickListener, ThirdPartyLoginManager.ThirdPartyLoginCallback {

    private TextView goMain;
    private Dialog mDialog;
    private static final int tagLocal = 0;
    /**
     * The tag values are passed to LoginResultHandler as the login type. They use their own
     * numbering, separate from the codes taken by threePartyLogin and threeLogin, where 1 means
     * QQ, 2 means WeChat and 6 means visitor.
     */
    private static final int tagWx = 1;
    private static final int tagQq = 2;
    private static final int tagWb = 3;
    private static final int tagBaidu = 4;
    /**
     * When the launching intent carries this value as "from", a successful login finishes this
     * screen and returns to the caller instead of opening MainTabActivity.
     */
    public static final int FROM_LIVEROOM = 12;
    public static final int LOGIN_DEFAULT = 0;
    /**
     * Request code for LoginActivity. onActivityResult treats the login as successful only when
     * this code arrives together with result code 20.
     */
    public static final int LOGIN_REQUEST = 1001;
    private static final int SCROLL_DELAY = 10;
    private String mAccessToken;
    private String mOpenId;
    private UMShareAPI umShareAPI;
    private ImageView iv_wechat;
    private ImageView iv_qq;
    private ImageView iv_visitor;
    private static final String CM_SOURCE = "cmquick";
    /**
     * 一键登录相关
     */
    private OneKeyLoginManager oneKeyLoginHelper;
    private Button mOnekeyBtn;
    private RelativeLayout oneKeyGiftView;
    private TextView mTv_other;
    private CheckBox cb_proctocol;
    private View view_visitor;
    /**
     * Set only when consent was already stored at screen start. It decides both button labels and
     * whether the main button runs one-key login or opens account login.
     */
    private boolean verifyEnable;
    /**
     * Read once in findAllViews. Consent given later through onClick does not change it for this
     * instance, so the visitor branch in threeLogin still sees the old value.
     */
    private Boolean privacyProtocol;
    private Bitmap centerResult;
    private Dialog mLogindialog;
    /**
     * Set when a WeChat or QQ authorization starts and reset on every click. While it is true,
     * onActivityResult leaves the progress dialog up.
     */
    private boolean isThreeLoading = false;
    private LinearLayout linearPrivacy;
    /**
     * Stays -1 when the intent has no "from" extra. In that case every success path opens
     * MainTabActivity.
     */
    int from = -1;

    /**
     * VideoView
     */
    CustomVideoView videoBg;
    private int height;

    /**
     * Views must be looked up before listeners are attached. UMShareAPI is fetched here only if
     * consent is already stored; otherwise threeLogin fetches it on demand.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_new_entry_login);
        findAllViews();
        setListener();

        if (AppConfig.getInstance().getPrivacyProtoclAgree()) {//没有勾选则不再短路加载的第三方包
            umShareAPI = UMShareAPI.get(getApplicationContext());
        }
        int longSide = AppGlobals.getLongSide(AppGlobals.appContext);
        int width1 = longSide - CommonUtil.dpToPx(AppGlobals.appContext, 300f);
        CommonUtil.pxToDp(AppGlobals.appContext, width1 / 2);
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTranslucentForView(this, 0, goMain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the click, callback and result handlers read from, so it is read from the intent
        // after the base setup.
        from = getIntent().getIntExtra("from", -1);
    }

    private void findAllViews() {

        linearPrivacy = findViewById(R.id.linearPrivacy);
        goMain = findViewById(R.id.tv_go_main);
        mOnekeyBtn = findViewById(R.id.btn_onekey_login);
        mTv_other = findViewById(R.id.tv_other_login);
        iv_wechat = findViewById(R.id.iv_wechat);
        iv_qq = findViewById(R.id.iv_qq);
        iv_visitor = findViewById(R.id.lv_youke);
        cb_proctocol = findViewById(R.id.cb_proctocol);
        privacyProtocol = AppConfig.getInstance().getPrivacyProtoclAgree();

        // A state code of 1 forces the privacy row to show even when consent is stored.
        if (FeatureGate.INSTANCE.getStateCode() == 1) {
            linearPrivacy.setVisibility(View.VISIBLE);
        } else {
            linearPrivacy.setVisibility(privacyProtocol ? View.INVISIBLE : View.VISIBLE);//隐私协议
        }
        // The box starts ticked only when the privacy row is hidden. Example: consent stored and
        // state code 2 gives INVISIBLE, so the box is ticked; state code 1 gives VISIBLE, so the
        // box is unticked.
        cb_proctocol.setChecked(linearPrivacy.getVisibility() != View.VISIBLE);//勾选协议
        if (privacyProtocol) {
            // The verification SDK is queried only after consent, so it is never touched before
            // the user agrees.
            verifyEnable = JVerificationInterface.checkVerifyEnable(this);
            StatisticsUtil.recordEventWithLog("94204");
        }

        TextView tv_user_protocol_1 = findViewById(R.id.tv_login_protocol_1);
        TextView tv_user_protocol_2 = findViewById(R.id.tv_login_protocol_2);
        tv_user_protocol_1.setOnClickListener(this);
        tv_user_protocol_2.setOnClickListener(this);

        // onClick picks the tv_other_login action by comparing these exact label texts, so any
        // wording change here must be made there too.
        if (verifyEnable) {
            mOnekeyBtn.setText("本机号码一键登录");
            mTv_other.setText("登录其它账号");
        } else {
            mOnekeyBtn.setText("账号登录");
            mTv_other.setText("本机号码一键登录");
        }

        videoBg = findViewById(R.id.video_login);
        setupVideoPlay();

        //游客登录入口
        if (FeatureGate.INSTANCE.canRetry() && (AppConfig.getInstance().getTouristModeStatus() == 1)) {
            ((View) iv_visitor.getParent()).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the third-party identity to the server. The loginType tag travels inside the
     * LoginResultHandler so it can tell the result apart.
     */
    private void onThirdLoginCallBack(String openId, String accessToken, String nickName, String avatar, String sinaUid, int loginType) {
        LoginRequest.thirdPartyLoginWithNickname(this, openId, accessToken, nickName, avatar, sinaUid, new LoginResultHandler(this, loginType));
    }

    /**
     * Shows the loading dialog first. If JVerification failed to initialize, it hides the dialog
     * again, opens account login for a result and shows a toast.
     */
    private void oneClickLogin() {
        StatisticsUtil.recordEventWithLog("94201");
        showLoading();
        boolean isSuccess = JVerificationInterface.isInitSuccess();
        if (isSuccess) {
            if (oneKeyLoginHelper == null) {
                oneKeyLoginHelper = new OneKeyLoginManager(this);
            }
            // Passes from on to the manager, which reports back through the LoginView methods
            // below.
            oneKeyLoginHelper.startOneKeyLoginFrom(this, from);
        } else {
            dissLoading();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", 1);
            startActivityForResult(intent, LOGIN_REQUEST);
            StatisticsUtil.recordEventWithLog("94213");
            ToastUtils.showToastWithContext(this, "初始化失败,请尝试其他方式登录");
        }


    }

    private void setListener() {

        mOnekeyBtn.setOnClickListener(this);
        mTv_other.setOnClickListener(this);
        goMain.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_visitor.setOnClickListener(this);

    }

    /**
     * Builds an android.resource URI from the package name and the raw resource id. Each listener
     * gets this activity, and onDestroy stops playback.
     */
    private void setupVideoPlay() {
        if (videoBg == null) return;
        String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.login_video;
        //设置视频路径
        videoBg.setVideoPath(videoPath);
        videoBg.setOnPreparedListener(new VideoPrepareListener(this));

        videoBg.setOnCompletionListener(new VideoLoopListener(this));
        videoBg.setOnErrorListener(new VideoErrorListener(this));
        videoBg.setOnInfoListener(new VideoInfoListener(this));
    }

    /**
     * Maps login types 1, 2 and 3 to event ids. Any other type leaves the id empty, so nothing is
     * recorded. The method does nothing when statistics are disabled.
     */
    final void statisticsLoginAction(int loginType) {
        if (AppUtils.isStatisticsDisabled()) {
            return;
        }
        String eventId;
        switch (loginType) {
            case 1:
                eventId = "999032";
                break;
            case 2:
                eventId = "999033";
                break;
            case 3:
                eventId = "999034";
                break;
            default:
                eventId = "";
                break;
        }
        if (!TextUtils.isEmpty(eventId)) {
            LogUtil2.print("statis  id  = " + eventId);
            StatisticsUtil.recordEventWithContext(getApplicationContext(), eventId);
        }
    }


    @Override
    public void onClick(View v) {
        // Reset so that onActivityResult will close the dialog, unless this click starts a new
        // WeChat or QQ authorization.
        isThreeLoading = false;
        // The two protocol links always work. Every other control except the visitor icon needs
        // the box ticked.
        if (v.getId() != R.id.tv_login_protocol_1 && v.getId() != R.id.tv_login_protocol_2) {
            if (!cb_proctocol.isChecked() && v.getId() != R.id.lv_youke) {//判断勾选框是否勾选，没勾选弹出自定义土司
                ToastUtils2.showToast(getString(R.string.app_privacy_policy_toast));
                return;
            }
        }

        // On the first ticked tap, the SDKs are initialized before the switch below, so the
        // verification and Umeng calls it makes run against a started environment. Protocol links
        // do not trigger initialization.
        if (!ZalvoTiaApplication.thirdPartySdkInitialized && cb_proctocol.isChecked() && v.getId() != R.id.tv_login_protocol_1 && v.getId() != R.id.tv_login_protocol_2) {
            StatisticsUtil.recordEventWithLog("94204");
            // The consent is kept, so the next start shows the box ticked and lets the visitor in.
            AppConfig.getInstance().setPrivacyProtoclAgree(true);
            AppInitializer.initEnvironment();
            AppInitializer.onAppLaunched();
            HomeHotHelper.INSTANCE.buildHomeInfo(null, null);
        }
        switch (v.getId()) {
            case R.id.btn_onekey_login:
                if (CommonUtil.isRapidClick()) {
                    return;
                }
                // With verification available, the tap goes through the teen-mode check and then
                // to one-key login. Without it, the same button opens account login.
                if (verifyEnable) {
                    StatisticsUtil.recordEventWithLog("999025");
                    toLogin();
                } else {
                    StatisticsUtil.recordEventWithLog("999026");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from", 1);
                    startActivityForResult(intent, LOGIN_REQUEST);
                }
                break;
            case R.id.tv_other_login:
                if (CommonUtil.isQuickClick()) {
                    break;
                }
                if (!cb_proctocol.isChecked()) {//判断勾选框是否勾选，没勾选弹出自定义土司
                    ToastUtils2.showToast(getString(R.string.app_privacy_policy_toast));
                    return;
                }
                CharSequence text = mTv_other.getText();
                // The action is chosen from the label set in findAllViews. Each label leads to the
                // other flow than the main button does.
                if (TextUtils.equals(text, "登录其它账号")) {
                    StatisticsUtil.recordEventWithLog("999027");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from", 1);
                    startActivityForResult(intent, LOGIN_REQUEST);
                    StatisticsUtil.recordEventWithLog("94202");
                } else if (TextUtils.equals(text, "本机号码一键登录")) {
                    StatisticsUtil.recordEventWithLog("999025");
                    oneClickLogin();
                }
                break;
            case R.id.iv_wechat:
                StatisticsUtil.recordEventWithLog("999029");
                // The number passed is the threePartyLogin code: 2 is WeChat, 1 is QQ and 6 is
                // visitor.
                threePartyLogin(2);
                break;
            case R.id.iv_qq:
                StatisticsUtil.recordEventWithLog("999030");
                threePartyLogin(1);
                break;
            //游客登陆
            case R.id.lv_youke:
                StatisticsUtil.recordEventWithLog("94200");
                threePartyLogin(6);
                break;
            case R.id.tv_go_main:
                // Skips login entirely and leaves this screen for the main tabs.
                StatisticsUtil.recordEventWithContext(getApplicationContext(), "94200");
                startActivity(new Intent(this, MainTabActivity.class));
                AppUtils.finishWithAnimation(this,true);
                break;
            case R.id.tv_login_protocol_1:        //跳转到服务协议展示页面
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                // The event is recorded only after consent, but the agreement page opens either
                // way.
                if (AppConfig.getInstance().getPrivacyProtoclAgree()) {
                    StatisticsUtil.recordEventWithLog("999028");
                }
                AdvertiseActivity.start(this, false, true, "https://www.app-host.example/activity/activity_agreement_voice/agreement_16", "用户注册协议");
                break;
            case R.id.tv_login_protocol_2:        //跳转到服务协议展示页面
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                if (AppConfig.getInstance().getPrivacyProtoclAgree()) {
                    StatisticsUtil.recordEventWithLog("999028");
                }
                AdvertiseActivity.start(this, false, true, "https://www.app-host.example/activity/activity_agreement_voice/agreement_17", getString(R.string.app_privacy_policy));
                break;
        }
    }

    /**
     * Debounces the tap and enforces the checkbox (visitor excepted). In teen mode it sends the
     * user to TeenagersVerActivity and forwards loginType to it instead of logging in here.
     */
    private void threePartyLogin(int loginType) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (!cb_proctocol.isChecked() && loginType != 6) {  //判断勾选框是否勾选，没勾选弹出自定义土司
            ToastUtils2.showToast(getString(R.string.app_privacy_policy_toast));
            return;
        }
        if (TeensModeManager.INSTANCE.isTeensMode()) {//青少年模式下
            TeenagersVerActivity.start(this, false, 6, loginType, 1);
        } else {
            threeLogin(loginType);
        }
    }

    /**
     * In teen mode, verification is started with showType 7. onReceive resumes oneClickLogin when
     * the matching broadcast arrives with that showType.
     */
    private void toLogin() {
        if (TeensModeManager.INSTANCE.isTeensMode()) {//青少年模式下
            TeenagersVerActivity.start(this, false, 7);
        } else {
            oneClickLogin();
        }
    }

    /**
     * Visitor mode (6) needs no UMShareAPI and shows no progress dialog. QQ and WeChat show the
     * dialog and mark isThreeLoading before authorization starts.
     */
    private void threeLogin(int loginType) {
        if (umShareAPI == null && loginType != 6) {
            umShareAPI = UMShareAPI.get(getApplicationContext());
        }
        if (loginType != 6) {
            showThirdProgressDialog();
            isThreeLoading = true;
        }
        if (loginType == 1) {
            ThirdPartyLoginManager.getInstance().authorize(umShareAPI, this, SHARE_MEDIA.QQ, this);
        } else if (loginType == 2) {
            ThirdPartyLoginManager.getInstance().authorize(umShareAPI, this, SHARE_MEDIA.WEIXIN, this);
        } else if (loginType == 6) {  //游客登陆后
            // Visitor entry needs both a ticked box now and consent stored at screen start.
            // Otherwise the privacy web page opens instead.
            if (cb_proctocol.isChecked() && privacyProtocol) {
                startActivity(new Intent(this, MainTabActivity.class));
                ZalvoTiaApplication.isVisitorMode = true;
                // Closes every open instance of this screen, not only the current one, before
                // entering visitor mode.
                ZalvoTiaApplication.getInstance().finishActivitiesOf(LoginEntryActivity.class);
                AppUtils.finishWithAnimation(this,true);
            } else {
                PrivacyWebActivity.Companion.start(this, "星河语音", "https://h5.app-host.example/h5live/v1/index.html#/index?isHead=false");
                dismissProgressDialog();
            }
        }
    }

    //----------------------三方登录---------------------------------------------------------------

    @Override
    public void wxLoginCallBack(String openId, String accessToken, String avatar) {
        StatisticsUtil.recordEventWithLog("999031");
        // WeChat supplies no nickname, so an empty one is sent.
        onThirdLoginCallBack(openId, accessToken, "", avatar, "", tagWx);
    }

    @Override
    public void qqCallBack(String openId, String accessToken, String nickName, String avatar) {
        onThirdLoginCallBack(openId, accessToken, nickName, avatar, "", tagQq);
    }

    @Override
    public void sinaCallBack(String openId, String accessToken, String avatar) {
        onThirdLoginCallBack(openId, accessToken, "", avatar, "", tagWb);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void dissLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showErrorToast(int errorCode, String error) {
        LoginErrorCode.showErrorToastWithMessage(this, errorCode, error);
    }

    @Override
    public void showErrorToast(int code) {
        LoginErrorCode.showErrorToast(this, code);
    }

    @Override
    public void gotoSuccess(Object baseObj) {
        // Closes the login dialog if one exists before navigating away.
        if (mLogindialog != null) {
            mLogindialog.cancel();
        }
        // The cast assumes the one-key flow always delivers a UserBase; any other type throws
        // ClassCastException.
        UserBase userBase = (UserBase) baseObj;
        userBase.isFirstLogin();

        // For the live room, the JVerification authorization page is dismissed along with this
        // screen, so the user returns to the room.
        if (from == FROM_LIVEROOM) {
            JVerificationInterface.dismissLoginAuthActivity();
            finish();
        } else {
            startActivity(new Intent(this, MainTabActivity.class));
            AppUtils.finishWithAnimation(this,true);
        }

    }

    @Override
    public void gotoOther() {
        LogUtil2.debug("gotoFailed", "gotoFailed-----");
        // Falls back to account login and closes this screen.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", 1);
        startActivityForResult(intent, LOGIN_REQUEST);
        AppUtils.finishWithAnimation(this,false);
    }

    @Override
    public void gotoFailed() {
        LogUtil2.debug("gotoFailed", "gotoFailed-----");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", 1);
        startActivityForResult(intent, LOGIN_REQUEST);
        AppUtils.finishWithAnimation(this,false);
    }

    @Override
    public void cancelLogin() {

    }

    @Override
    public void onCancel(String errorMessage) {
        dismissProgressDialog();
        // An empty or null message only closes the dialog, with no toast.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showToastInContext(this, errorMessage);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isThreeLoading) {
            dismissProgressDialog();
        }
        // Code 20 from LoginActivity means success. Live-room callers get a login broadcast and a
        // game-list refresh and are returned to. Everyone else goes to the main tabs.
        if (requestCode == LOGIN_REQUEST && resultCode == 20) {
            BroadcastHelper.getInstance().sendBroadcast("action_web_login_success", null);
            if (from == FROM_LIVEROOM) {
                BroadcastHelper.getInstance().sendBroadcast("action_login_success", 1048581, null);
                GameCenterHelper.loadVersionList(null);
                BroadcastHelper.getInstance().sendBroadcast("action_task_refresh_gamelist", 1048581, null);
                dismissProgressDialog();
                finish();
            } else {
                startActivity(new Intent(this, MainTabActivity.class));
                AppUtils.finishWithAnimation(this,true);
            }
        }
        // Forwarded so the Umeng SDK can finish a QQ or WeChat authorization. This happens only if
        // UMShareAPI was created.
        if (umShareAPI != null) {
            umShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean registerReceiver() {
        // Returning true makes the base class register a receiver, which uses the filter built
        // below.
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("action_teenagers_is_login");
    }

    @Override
    protected String getActStatisticsTag() {
        return LoginEntryActivity.class.getSimpleName();
    }

    @Override
    public void onReceive(String action, int flags, Bundle arg) {
        super.onReceive(action, flags, arg);
        // The teen-mode broadcast carries showType 7 only when it was started from toLogin, so
        // other teen-mode checks do not start one-key login. arg must be non-null for this action.
        if (TextUtils.equals(action, "action_teenagers_is_login") && arg.getInt("showType") == 7) {//青少年模式
            oneClickLogin();
        }
    }

    /**
     * 登录请求时过程提示对话框
     */
    public void showProgressDialog() {
        // Creates the dialog once and reuses it afterwards. Nothing is shown while the activity is
        // finishing.
        if (mDialog == null && !isFinishing()) {
            mDialog = AppUtils.createLoadingDialog3(this, "登录中..", false);
            mDialog.show();
        } else if ((mDialog != null && !mDialog.isShowing() && !isFinishing())) {
            mDialog.show();
        }
    }

    /**
     * 取消提示框显示
     */
    public void dismissProgressDialog() {
        // Clearing mDialog makes the next show create a fresh dialog. If dismiss throws
        // IllegalArgumentException because the window is already detached, the exception is
        // swallowed and mDialog keeps its old reference.
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public void showThirdProgressDialog() {
        // Shares mDialog with showProgressDialog, so whichever created the dialog first decides
        // which dialog is reused.
        if (mDialog == null && !isFinishing()) {
            mDialog = AppUtils.createLoadingDialog(this, getResources().getString(R.string.login_logining), true);
        }
        if (mDialog != null) mDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and drops the reference, so the view is not used after destruction.
        if (videoBg != null) {
            videoBg.stopPlayback();
            videoBg = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any login dialog still open when the user returns to this screen is dismissed.
        if (mLogindialog != null && mLogindialog.isShowing() && !isFinishing()) {
            mLogindialog.dismiss();
        }
    }

    /**
     * Turns taps back on for the WeChat and QQ icons.
     */
    public void setThridBtnClickable() {
        iv_wechat.setClickable(true);
        iv_qq.setClickable(true);
    }

}
