/*
 * Runs the sign-in screen: account and password login, QQ, WeChat and Weibo login through
 * ThirdPartyLoginManager and UMShareAPI, tourist entry, and links to registration, password
 * recovery and the agreement pages. setContentView reads the launch extras first, then builds the
 * views, listeners and texts in that order, and onStart fills the fields from the current user.
 * Each login request goes to LoginRequest with one of the nested callbacks, which close the
 * progress dialog, record a statistics event and call onLoginSuccess. When teenager mode is on, a
 * login first opens TeenagersVerActivity and continues only when the "action_teenagers_is_login"
 * broadcast reaches onReceive.
 */
package com.ixvavel.sixninexiu.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PrivacyWebActivity;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.activity.TeenagersVerActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ShuMeiHelperUtil;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.TeenagersUtil;
import com.ixvavel.sixninexiu.common.util.ToastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ViewUtil;
import com.ixvavel.sixninexiu.data.SavedLoginHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ThirdPartyLoginManager.ThirdPartyLoginCallback {
    private static final String TAG = "LoginActivity";

    /**
     * Tags passed to statisticsLoginAction to pick an event id. They differ from the method
     * numbers threeLogin uses to pick a platform: WeChat is tag 1 but method 2, QQ is tag 2 but
     * method 1, and Weibo is tag 3 but method 5.
     */
    private static final int tagLocal = 0;
    private static final int tagWx = 1;
    private static final int tagQq = 2;
    private static final int tagWb = 3;
    private static final int tagBaidu = 4;
    /**
     * One loading dialog shared by showProgressDialog and showThirdProgressDialog. It is nulled on
     * dismissal, so the next show builds a fresh one.
     */
    private Dialog mDialog;
    private Bundle bundle;
    private ImageView back;
    private TextView title, mRegister_btn, mFindPassword;
    private TextView mLogin_btn;
    private ImageView mLoginSina_btn, mLoginTencent_btn, mLoginWX_btn;
    private LinearLayout login_layout, ll_youke;
    private EditText mAccount_et;
    private ImageView login_yk_btn;
    boolean isFromLiveRoom = false;
    /**
     * Launch extra "from". Values 1, 2 and 3 select the statistics event ids; any other value
     * records no login event.
     */
    private int fromWhere = 0;
    /**
     * Launch extra "login". It hides the back button and makes registration start for a result
     * with the "isfromLogin" extra.
     */
    boolean isFromLogin = false;
    /**
     * Launch extra "just_go_main". When true, onLoginSuccess also opens MainTabActivity.
     */
    boolean justGoMain = false;
    /**
     * Copy of AppGlobals.currentUser taken in onStart. mobileLogin compares the typed account with
     * its username.
     */
    private UserBase mUserBase;
    private View left_backBtn;
    private ImageView account_reset;
    private ImageView psw_see, psw_reset;
    EditText mPassword_et;
    /**
     * True while the password is shown as plain text; the psw_see button toggles it.
     */
    private boolean showText = false;
    Boolean isShowYiDun = false;
    /**
     * Page from the "successAutoOpenPage" extra. It is sent as "auto_open_page" on success, but
     * only when isOpenPage is true.
     */
    int successAutoOpenPage;
    /**
     * Launch extra "have_verify". When true, the account login skips the teenager-mode check;
     * third-party login does not read it.
     */
    private boolean have_verify;
    private LinearLayout linearPrivacy;
    private CheckBox cb_proctocol;
    private UMShareAPI umShareAPI;
    /**
     * Read from AppConfig in setContentView. It gates the tourist entry and whether umShareAPI is
     * created at startup.
     */
    private boolean privacyProtocol;

    boolean isOpenPage;

    /**
     * All five getters below share one mapping: fromWhere 1 gives "94003", 2 gives "94013", 3
     * gives "94008", and any other value gives an empty string, which statisticsLoginAction treats
     * as nothing to record.
     */
    private String getQqLoginEnventId() {
        switch (fromWhere) {
            case 1:
                return "94003";
            case 2:
                return "94013";
            case 3:
                return "94008";
        }

        return "";
    }

    private String getWxLoginEnventId() {
        switch (fromWhere) {
            case 1:
                return "94003";
            case 2:
                return "94013";
            case 3:
                return "94008";
        }

        return "";
    }

    private String getBdLoginEnventId() {
        switch (fromWhere) {
            case 1:
                return "94003";
            case 2:
                return "94013";
            case 3:
                return "94008";
        }

        return "";
    }
    private String getWbLoginEnventId() {
        switch (fromWhere) {
            case 1:
                return "94003";
            case 2:
                return "94013";
            case 3:
                return "94008";
        }

        return "";
    }
    private String getOfficialLoginEnventId() {
        switch (fromWhere) {
            case 1:
                return "94003";
            case 2:
                return "94013";
            case 3:
                return "94008";
        }

        return "";
    }

    /**
     * 登录
     */
    final void login(final String account, final String password, String token) {
        // validateAccountPassword returns 200 for valid input. Any other value is an error code
        // that LoginErrorCode turns into a toast, and no request is sent.
        if (LoginInputValidator.validateAccountPassword(account, password) != 200) {
            LoginErrorCode.showErrorToast(this, LoginInputValidator.validateAccountPassword(account, password));
            return;
        }
        // The dialog is shown before the request because every LoginCallback outcome dismisses it.
        showProgressDialog();
        // LoginCallback keeps the account and password so a verification request can retry with
        // the same credentials. mobileLogin passes a null token.
        LoginRequest.loginWithValidateCode(this, account, password, new LoginCallback(this, account, password), token);
    }

    private void mobileLogin() {
        String account = mAccount_et.getText().toString().trim();
        String password = mPassword_et.getText().toString().trim();
        // If the saved user was auto-logging in and a different account is typed, auto-login is
        // turned off and the account is flagged as changed. For example, saved "alice" with "bob"
        // typed sets autoLogin false and accountChanged true; typing "alice" leaves both alone.
        if (mUserBase != null && ZalvoTiaApplication.isAutoLogin() && !account.equals(mUserBase.getUsername())) {
            ZalvoTiaApplication.setAutoLogin(false);
            ZalvoTiaApplication.setAccountChanged(true);
        }
        login(account, password, null);

    }

    private void mobileNumberLogin() {
        ViewUtil.hideSoftInput(this);
        // In teenager mode the verification screen comes first, unless the launch said it was
        // already done. Its showType 5 is what onReceive later maps back to mobileLogin.
        if (!have_verify && TeenagersUtil.instance.isOpen()) {
            // Both fields are checked before verification, so an empty field shows the toast
            // instead of opening the verification screen.
            if (TextUtils.isEmpty(mAccount_et.getText().toString().trim()) || TextUtils.isEmpty(mPassword_et.getText().toString().trim())) {
                ToastUtils.showMessage(this, "用户名或者密码不能为空");
            } else {
                TeenagersVerActivity.start(this, false, 5);
            }
        } else {
            mobileLogin();
        }
    }

    @SuppressLint("WrongViewCast")
    protected void findViewById() {
        // The privacy row is visible only when FeatureGate's state code is 1. INVISIBLE rather
        // than GONE keeps its space in the layout.
        linearPrivacy = (LinearLayout) findViewById(R.id.linearPrivacy);
        int intValue = com.ixvavel.sixninexiu.common.util.manager.FeatureGate.INSTANCE.getStateCode();
        if (intValue == 1) {
            linearPrivacy.setVisibility(View.VISIBLE);
        } else {
            linearPrivacy.setVisibility(View.INVISIBLE);
        }
        TextView tvPrivacy1 = (TextView) findViewById(R.id.tv_login_protocol_1);
        TextView tvPrivacy2 = (TextView) findViewById(R.id.tv_login_protocol_2);
        tvPrivacy1.setOnClickListener(this);
        tvPrivacy2.setOnClickListener(this);

        left_backBtn = findViewById(com.ixvavel.xjj.R.id.left_btn);
        left_backBtn.setVisibility(View.VISIBLE);
        left_backBtn.setOnClickListener(this);
        // When opened with the "login" extra, the screen hides the back button it just showed.
        if (isFromLogin) {
            left_backBtn.setVisibility(View.INVISIBLE);
        }

        mAccount_et = (EditText) findViewById(R.id.login_account);
        mPassword_et = (EditText) findViewById(R.id.login_password);
        mRegister_btn = (TextView) findViewById(R.id.quick_regist);
        mLogin_btn = (TextView) findViewById(R.id.login_login_btn);
        mLogin_btn.setClickable(true);
        mLoginSina_btn = (ImageView) findViewById(R.id.login_sina_btn);
        mLoginSina_btn.setVisibility(View.VISIBLE);
        mLoginTencent_btn = (ImageView) findViewById(R.id.login_tencent_btn);
        mFindPassword = (TextView) findViewById(R.id.find_password);
        mLoginWX_btn = (ImageView) findViewById(R.id.login_wx_btn);
        login_layout = (LinearLayout) findViewById(R.id.login_layout);
        ll_youke = (LinearLayout) findViewById(R.id.ll_youke);
        login_yk_btn = (ImageView) findViewById(R.id.login_yk_btn);
        // The tourist row shows only when FeatureGate allows retry and the AppConfig tourist mode
        // status is exactly 1. If either check fails, the row is GONE.
        if (!com.ixvavel.sixninexiu.common.util.manager.FeatureGate.INSTANCE.canRetry() || AppConfig.getInstance().getTouristModeStatus() != 1) {
            ll_youke.setVisibility(View.GONE);
        } else {
            ll_youke.setVisibility(View.VISIBLE);
        }
        cb_proctocol = (CheckBox) findViewById(R.id.cb_proctocol);
        // The agreement box starts checked when the privacy row is hidden, so onClick's agreement
        // check never blocks a user who cannot see the box.
        cb_proctocol.setChecked(linearPrivacy.getVisibility() == View.VISIBLE ? false : true);
        account_reset = (ImageView) findViewById(R.id.account_reset);
        // The clear and show-password icons start hidden. The text watchers in setListener show
        // them once a field has text.
        account_reset.setVisibility(View.GONE);
        psw_reset = (ImageView) findViewById(R.id.psw_reset);
        psw_reset.setImageResource(R.drawable.login_input_del);
        psw_reset.setVisibility(View.GONE);
        psw_see = (ImageView) findViewById(R.id.psw_see);
        psw_see.setImageResource(R.drawable.login_psw_hide);
        psw_see.setVisibility(View.GONE);

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected String getActStatisticsTag() {
        return LoginActivity.class.getSimpleName();
    }

    protected void initData() {
        setTitle(getString(R.string.login_welcome));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_login_register);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 15, 30);
        // setCompoundDrawables draws the drawable at the bounds already set, 15 by 30 pixels here.
        // The WithIntrinsicBounds variant would measure it instead.
        mRegister_btn.setCompoundDrawables(null, null, drawable, null);
        mRegister_btn.setCompoundDrawablePadding(8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 20 is passed on to this screen's caller, and the screen closes.
        if (resultCode == 20) {
            setResult(20, new Intent());
            finish();
        }
        // Forwarding lets UMShareAPI complete a third-party authorization that returned to this
        // activity. umShareAPI stays null until setContentView (when the privacy agreement was
        // already stored) or threeLogin creates it.
        if (umShareAPI != null) {
            umShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCancel(String msg) {

        // ThirdPartyLoginManager callback. It closes the dialog and shows msg only when the
        // message is non-empty.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public void onClick(View v) {


        // Agreement gate: the two agreement links and the tourist button always work. Every other
        // click is refused with a toast unless the agreement box is checked.
        if ((v.getId() == R.id.tv_login_protocol_1 || v.getId() == R.id.tv_login_protocol_2) || cb_proctocol.isChecked()
                || v.getId() == R.id.login_yk_btn){

        }else{
            ToastHelper.show(getString(R.string.app_privacy_policy_toast));
            return;
        }
        switch (v.getId()) {
            case R.id.tv_login_protocol_1:
                // The fast-click guard keeps a double tap from opening the agreement page twice.
                if (ViewUtil.isFastClick()){
                    return;
                }
                StatisticsUtil.onClickEvent("999028");
                AdvertiseActivity.start(this, false, true,
                        "https://www.voiceapp.example/activity/activity_agreement_voice/agreement_16",
                        "用户注册协议");
                break;
            case R.id.tv_login_protocol_2:
                if (ViewUtil.isFastClick()){
                    return;
                }
                StatisticsUtil.onClickEvent("999028");
                AdvertiseActivity.start(this, false, true,
                        "https://www.voiceapp.example/activity/activity_agreement_voice/agreement_17",
                        getString(R.string.app_privacy_policy2));
                break;
            case R.id.find_password://忘记密码
                StatisticsUtil.onClickEvent("999035");
                AccountBindPhoneActivity.Companion.startActivity(this, AccountBindPhoneActivity.TYPE_FIND_PASSWORD);
                break;
            case com.ixvavel.xjj.R.id.left_btn:
                AppUtils.closeActivity(LoginActivity.this);
                break;
            case R.id.quick_regist://注册
                StatisticsUtil.onClickEvent("999036");
                // The first two branches start registration with request code 20, so a result of
                // 20 comes back through onActivityResult. The last closes this screen right after
                // launching registration, which then hands its result 20 to this screen's caller.
                if (isFromLiveRoom) {
                    Intent regIntent = new Intent(this, RegisterActivity.class);
                    regIntent.putExtra("isfromliveroom", true);
                    regIntent.putExtra("type", 1);
                    startActivityForResult(regIntent, 20);
                } else if (isFromLogin) {
                    Intent regIntent = new Intent(this, RegisterActivity.class);
                    regIntent.putExtra("isfromLogin", true);
                    regIntent.putExtra("type", 1);
                    startActivityForResult(regIntent, 20);
                } else {
                    Intent regIntent = new Intent(this, RegisterActivity.class);
                    regIntent.putExtra("type", 1);
                    regIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(regIntent);
                    AppUtils.finishWithAnimation(LoginActivity.this, false);
                }

                break;
            case R.id.login_sina_btn://新浪登录
                // Method numbers follow threeLogin: 5 is Weibo, 1 is QQ and 2 is WeChat.
                threePartyLogin(5);
                break;
            case R.id.login_tencent_btn://qq
                threePartyLogin(1);
                break;
            case R.id.login_yk_btn:
                // Tourist entry needs the stored privacy agreement; without it, the privacy page
                // opens instead.
                if (privacyProtocol) {
                    StatisticsUtil.onEvent(getApplicationContext(), "94200");
                    startActivity(new Intent(this, MainTabActivity.class));
                    // Sets tourist mode, then closes every LoginEntryActivity as well as this
                    // screen, leaving MainTabActivity in front.
                    ZalvoTiaApplication.isTouristMode = true;
                    ZalvoTiaApplication.getInstance().finishActivitiesOf(LoginEntryActivity.class);
                    AppUtils.finishWithAnimation(this, true);
                } else {
                    PrivacyWebActivity.Companion.start(this, "示例应用", "https://h5.voiceapp.example/h5live/v1/index.html#/index?isHead=false");
                    dismissProgressDialog();
                }
                break;
            case R.id.login_login_btn:
                //登录
                StatisticsUtil.onClickEvent("999037");
                mobileNumberLogin();
                break;
            case R.id.login_wx_btn://微信
                threePartyLogin(2);
                break;
            case R.id.login_baidu_btn://百度
                threePartyLogin(3);
                break;
            case R.id.account_reset:
                mAccount_et.setText("");
                break;
            case R.id.psw_reset:
                mPassword_et.setText("");
                break;
            case R.id.psw_see:
                if (!showText) {
                    // Changing the input type can move the cursor, so setSelection puts it back at
                    // the end of the text. The same holds in the hide branch.
                    mPassword_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPassword_et.setSelection(mPassword_et.length());
                    psw_see.setImageResource(R.drawable.login_psw_show);
                    showText = true;
                } else {
                    showText = false;
                    mPassword_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPassword_et.setSelection(mPassword_et.length());
                    psw_see.setImageResource(R.drawable.login_psw_hide);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        super.onReceive(action, resultCode, bundle);
        // Replies from TeenagersVerActivity. showType 5 matches the account-login start and
        // resumes mobileLogin. fromType 1 with showType 6 matches the third-party start and runs
        // threeLogin with loginType as the method number, which skips the teenager check this
        // time.
        if (TextUtils.equals(action, "action_teenagers_is_login")) {
            int showType = bundle.getInt("showType");
            int loginType = bundle.getInt("loginType");
            int fromType = bundle.getInt("fromType");
            //本地登录
            if (showType == 5) {
                mobileLogin();
                //三方登录
            } else if (fromType == 1 && showType == 6) {
                threeLogin(loginType);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pre-fills the account and saved password from the current user. The setText calls fire
        // the text watchers, so the clear and show icons appear for pre-filled text.
        mUserBase = AppGlobals.currentUser;
        if (mUserBase != null) {
            mAccount_et.setText(mUserBase.getUsername());
            mPassword_et.setText(SavedLoginHelper.getInstance(this).getPassword());
        }
        SystemClock.sleep(500);
    }

    private void onThirdLoginCallBack(final String thirdUid, String access_token, String nick, String photo, String umid, int loginType) {
        // LoginRequest receives the platform id, token, nickname and photo. loginType is the
        // statistics tag that ThirdLoginCallback records on success.
        LoginRequest.thirdPartyLoginWithNickname(this, thirdUid, access_token, nick, photo, umid, new ThirdLoginCallback(this, loginType));
    }

    @Override
    public void qqCallBack(final String unionID, String access_token, String nick, String photo) {
        // QQ is the only platform here that supplies a nickname. Weibo and WeChat pass an empty
        // one, and all three pass an empty umid.
        onThirdLoginCallBack(unionID, access_token, nick, photo, "", tagQq);
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // Subscribes to the teenager verification reply that onReceive handles.
        intentFilter.addAction("action_teenagers_is_login");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login_new_x);
        // Extras are read before findViewById, which uses isFromLogin to hide the back button.
        // privacyProtocol is read before the clicks and the UMShareAPI setup that depend on it.
        isFromLiveRoom = getIntent().getBooleanExtra("isfromliveroom", false);
        fromWhere = getIntent().getIntExtra("from", 0);
        isFromLogin = getIntent().getBooleanExtra("login", false);
        justGoMain = getIntent().getBooleanExtra("just_go_main", false);
        have_verify = getIntent().getBooleanExtra("have_verify", false);
        successAutoOpenPage = getIntent().getIntExtra("successAutoOpenPage", 0);
        isOpenPage = getIntent().getBooleanExtra("isopenpage", false);
        privacyProtocol = AppConfig.getInstance().getPrivacyProtoclAgree();
        findViewById();
        setListener();
        initData();
        if (privacyProtocol) {
            // Without the agreement, UMShareAPI is not created here; threeLogin creates it on
            // demand with the application context.
            umShareAPI = UMShareAPI.get(this);
        }
    }

    protected void setListener() {
        mRegister_btn.setOnClickListener(this);
        mLoginSina_btn.setOnClickListener(this);
        mLoginTencent_btn.setOnClickListener(this);
        mFindPassword.setOnClickListener(this);
        mLoginWX_btn.setOnClickListener(this);
        account_reset.setOnClickListener(this);
        psw_reset.setOnClickListener(this);
        psw_see.setOnClickListener(this);
        login_yk_btn.setOnClickListener(this);
        mLogin_btn.setOnClickListener(this);
        // account_reset is visible only while the account field has text.
        mAccount_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                if (length > 0) {
                    account_reset.setVisibility(View.VISIBLE);
                } else {
                    account_reset.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both password icons follow the field: they are shown while it has text and hidden once
        // it is empty.
        mPassword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                if (length > 0) {
                    psw_reset.setVisibility(View.VISIBLE);
                    psw_see.setVisibility(View.VISIBLE);
                } else {
                    psw_reset.setVisibility(View.GONE);
                    psw_see.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Applies the translucent status bar, with left_backBtn as the view to offset.
        com.ixvavel.sixninexiu.common.util.StatusBarHelper.setTranslucentForView(this, 0, left_backBtn);
        super.setStatusBar();
    }

    /**
     * Makes the Weibo, WeChat and QQ buttons clickable again. Every ThirdLoginCallback outcome
     * calls it.
     */
    public void setThridBtnClickable() {
        mLoginSina_btn.setClickable(true);
        mLoginWX_btn.setClickable(true);
        mLoginTencent_btn.setClickable(true);
    }

    /**
     * Sets the same three buttons unclickable.
     */
    public void setThridBtnEnabled() {
        mLoginSina_btn.setClickable(false);
        mLoginWX_btn.setClickable(false);
        mLoginTencent_btn.setClickable(false);
    }

    public void showProgressDialog() {
        // Reuses any existing dialog. The flag it was created with (false here, true in
        // showThirdProgressDialog) stays with it until dismissProgressDialog clears the field.
        if (mDialog == null) {
            mDialog = AppUtils.createLoadingDialog(this, getResources().getString(R.string.login_logining), false);
        }
        mDialog.show();
    }

    public void showThirdProgressDialog() {
        if (mDialog == null) {
            mDialog = AppUtils.createLoadingDialog(this, getResources().getString(R.string.login_logining), true);
        }
        mDialog.show();
    }

    @Override
    public void sinaCallBack(final String unionID, String access_token, String photo) {
        onThirdLoginCallBack(unionID, access_token, "", photo, "", tagWb);
    }

    @Override
    public void wxLoginCallBack(final String unionID, String access_token, String photo) {
        onThirdLoginCallBack(unionID, access_token, "", photo, "", tagWx);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    final void staratVerfication(String account, String Password, final LoginRequest.ValidatedLoginCallback callback) {
        // Closes the login dialog before the ShuMeiHelperUtil check opens. One helper is kept per
        // activity, and ShuMeiVerifyCallback holds the account and password for the retry.
        dismissProgressDialog();
        if (mShuMeiHelperUtil == null) {
            mShuMeiHelperUtil = new ShuMeiHelperUtil();
        }
        mShuMeiHelperUtil.startVerify(this, new ShuMeiVerifyCallback(this, account, Password));
    }

    final void statisticsLoginAction(int method) {
        // Nothing is recorded while statistics are disabled.
        if (AppUtils.isStatisticsDisabled()) {
            return;
        }
        String loginStatisCode = "";
        switch (method) {
            case tagLocal :
                loginStatisCode = getOfficialLoginEnventId();
                break;
            case tagWx :
                loginStatisCode = getWxLoginEnventId();
                break;
            case tagQq :
                loginStatisCode = getQqLoginEnventId();
                break;
            case tagWb:
                loginStatisCode = getWbLoginEnventId();
                break;
            case tagBaidu:
                loginStatisCode = getBdLoginEnventId();
                break;
            default:
                break;
        }
        // Example: fromWhere 2 with tagWx gives "94013", which is logged and sent. fromWhere 0
        // gives an empty code, and nothing is sent.
        if (!TextUtils.isEmpty(loginStatisCode)) {
            LogUtil.d( "statis  id  = " + loginStatisCode);
            StatisticsUtil.onEvent(getApplicationContext(), loginStatisCode);
        }
    }

    private void threePartyLogin(int method) {
        // 防止点击太快
        if (ViewUtil.isFastClick()){
            return;
        }

        // In teenager mode, the choice goes to TeenagersVerActivity with showType 6, the method
        // and fromType 1, and comes back through onReceive.
        if (TeenagersUtil.instance.isOpen()) {
            TeenagersVerActivity.start(this, false, 6, method, 1);
        } else {
            threeLogin(method);
        }
    }

    private void threeLogin(int method) {
        showThirdProgressDialog();
        // Created here when the privacy agreement was missing at startup.
        if (umShareAPI == null) {
            umShareAPI = UMShareAPI.get(getApplicationContext());
        }
        // Method 1 is QQ, 2 is WeChat and 5 is Weibo. Results arrive through this activity's
        // ThirdPartyLoginCallback methods.
        if (method == 1) {
            ThirdPartyLoginManager.getInstance().authorize(umShareAPI, this, SHARE_MEDIA.QQ, this);
        } else if (method == 2) {
            ThirdPartyLoginManager.getInstance().authorize(umShareAPI, this, SHARE_MEDIA.WEIXIN, this);
        } else if (method == 5) {
            ThirdPartyLoginManager.getInstance().authorize(umShareAPI, this, SHARE_MEDIA.SINA, this);
        }

    }

    /**
     * Created on the first verification and reused after that.
     */
    ShuMeiHelperUtil mShuMeiHelperUtil;

    public void dismissProgressDialog() {
        // Skipped while the activity is finishing. If dismiss throws IllegalArgumentException, the
        // exception is caught and mDialog keeps its old value.
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * After any successful login: tells the pages (with the page to open, if one was asked for),
     * opens the main tab when asked to go there, and closes the login flow with result 20.
     */
    final void onLoginSuccess() {
        ToastHelper.show("登录成功");
        Bundle b = new Bundle();
        // auto_open_page is added only when the "isopenpage" extra was set; otherwise the bundle
        // goes out empty.
        if (isOpenPage) {
            b.putInt("auto_open_page", successAutoOpenPage);
        }
        BroadcastHelper.getInstance().sendBroadcast("action_web_login_success", null);
        BroadcastHelper.getInstance().sendBroadcast("action_login_success", 1048581, b);
        if (justGoMain) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        // Result 20 is the same code that onActivityResult passes on after a registration.
        setResult(20, new Intent());
        finish();
    }

    /**
     * Account and password login. A request for verification (4112) goes through the ShuMei check,
     * which logs in again with its token. 5201 and 4126 were already shown by the handler.
     */
    static class LoginCallback implements LoginRequest.ValidatedLoginCallback {
        final LoginActivity activity;
        final String account;
        final String password;

        LoginCallback(LoginActivity activity, String account, String password) {
            this.activity = activity;
            this.account = account;
            this.password = password;
        }

        @Override
        public void success(Object object) {
            activity.dismissProgressDialog();
            // Account logins are recorded under tagLocal, which uses the official-login event id.
            activity.statisticsLoginAction(tagLocal);
            activity.onLoginSuccess();
        }

        @Override
        public void neterror(int errorcode, String errormsg) {
            activity.dismissProgressDialog();
            LoginErrorCode.showErrorToastWithMessage(activity, errorcode, errormsg);
        }

        @Override
        public void error(int errorcode) {
            activity.dismissProgressDialog();
            if (errorcode != 5201 && errorcode != 4126) {
                LoginErrorCode.showErrorToast(activity, errorcode);
            }
        }

        @Override
        public void onVerifyRequired(LoginRequest.ValidatedLoginCallback callback) {
            // Verification is handed to staratVerfication together with this callback's account
            // and password.
            activity.staratVerfication(account, password, callback);
        }
    }

    /**
     * QQ, WeChat and Weibo login; loginType is the tag the statistics are recorded under.
     */
    static class ThirdLoginCallback implements LoginRequest.LoginCallback {
        final LoginActivity activity;
        final int loginType;

        ThirdLoginCallback(LoginActivity activity, int loginType) {
            this.activity = activity;
            this.loginType = loginType;
        }

        @Override
        public void success(Object object) {
            activity.dismissProgressDialog();
            // Every outcome, including failures, makes the platform buttons clickable again before
            // anything else is shown.
            activity.setThridBtnClickable();
            activity.statisticsLoginAction(loginType);
            activity.onLoginSuccess();
        }

        @Override
        public void neterror(int errorcode, String errormsg) {
            activity.dismissProgressDialog();
            activity.setThridBtnClickable();
            LoginErrorCode.showErrorToastWithMessage(activity, errorcode, errormsg);
        }

        @Override
        public void error(int errorcode) {
            activity.dismissProgressDialog();
            activity.setThridBtnClickable();
            if (errorcode != 5201 && errorcode != 4126) {
                LoginErrorCode.showErrorToast(activity, errorcode);
            }
        }
    }
}
