/*
 * Runs a third-party or one-click login chosen by the "login_type" extra, then routes the user on.
 * Types 1 and 2 start QQ or WEIXIN authorization through ThirdPartyLoginManager; its qqCallBack or
 * wxLoginCallBack hands the credentials to onThirdLoginCallBack, which calls
 * LoginRequest.quickThirdPartyLogin. Type 3 sends the "accesstoken" extra straight to the same
 * request. The shared mDialog is shown before each flow and dismissed in every server callback or
 * in onCancel. On success, an empty applytime marks the app as logged in and opens the next
 * screen, while a non-empty one shows NotLoginDialog instead.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.OneKeyConfirmPasswordActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.DialogToastUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

//第三方登录
public class ThirdLoginActivity extends BaseActivity implements ThirdPartyLoginManager.ThirdPartyLoginCallback {

    /**
     * Holds 1 or 2 for authorization or 3 for one-click; -1 when the extra is absent, which makes
     * initDatas show an error toast and finish.
     */
    private int type;
    private Dialog mDialog;
    private UMShareAPI umShareAPI;
    /**
     * Read from the intent but only written to the log in oneClickLogin.
     */
    private int code;
    private String accesstoken;


    @Override
    protected void initDatas() {
        super.initDatas();
        type = getIntent().getIntExtra("login_type", -1);
        code = getIntent().getIntExtra("code", -1);
        accesstoken = getIntent().getStringExtra("accesstoken");
        // Must be created before threeLogin, because authorize receives it, and onActivityResult
        // forwards results to it.
        umShareAPI = UMShareAPI.get(this);
        if (type == 1) {
            threeLogin(1);
        } else if (type == 2) {
            threeLogin(2);
        } else if (type == 3) {
            oneClickLogin();
        } else {
            ToastUtil.showError("登录出现异常");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child page returning result code 20 makes this page pass 20 on to its own caller and
        // finish; the forwarding below still runs afterwards.
        if (resultCode == 20) {
            Intent intent = new Intent();
            setResult(20,intent);
            finish();
        }
        // Passing results to the share SDK is how authorization completes and leads to qqCallBack,
        // wxLoginCallBack or onCancel.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private void closeActivity() {
        DialogToastUtil.closePage(this, true);
    }

    //第三方登录
    private void  threeLogin(int type) {
        showLoading();
        if (type == 1) {
            ThirdPartyLoginManager.getInstance().authorize(umShareAPI, this, SHARE_MEDIA.QQ, this);
        } else if (type == 2) {
            ThirdPartyLoginManager.getInstance().authorize(umShareAPI, this, SHARE_MEDIA.WEIXIN, this);
        }
    }

    //微博
    @Override
    public void sinaCallBack(String uid, String access_token, String username) {
    }

    //QQ登录成功
    @Override
    public void qqCallBack(String openid, String access_token, String nickname, String avatar) {
        onThirdLoginCallBack(openid, access_token, nickname, avatar, 1);
    }

    //微信登录成功
    @Override
    public void wxLoginCallBack(String unionId, String unLoginCode, String nickName) {
        // WeChat supplies a union id and a code in the openid and token slots, with an empty
        // avatar; accountType 2 picks the WeChat statistics id.
        onThirdLoginCallBack(unionId, unLoginCode, nickName, "", 2);
    }
//一键登录
    private void oneClickLogin() {
        LogUtil.print("dfdasfdsas",code+"===***");
        showLoading();
        // Sends empty openid and nickname, and the string "mobilequick" in the fifth argument, the
        // slot the third-party flow fills with the avatar.
        LoginRequest.quickThirdPartyLogin(this, "", accesstoken, "", "mobilequick", new LoginRequest.LoginCallback() {
            @Override
            public void error(int errorCode) {
                dissLoading();
                // Unlike the third-party flow, a one-click failure falls back to LoginActivity
                // before the toast.
                gotoFailed();
                showErrorToast(errorCode);
                LogUtil.print("dfdasfdsas","失败");
                StatisticsUtil.onEvent("94214");
            }

            @Override
            public void neterror(int errorCode, String message) {
                LogUtil.print("dfdasfdsas",errorCode+message);
                dissLoading();
                gotoFailed();
                showErrorToast(errorCode, message);
                StatisticsUtil.onEvent("94214");
            }

            @Override
            public void success(Object result) {
                dissLoading();
                // A non-empty applytime skips all login flags and keeps this page open behind
                // NotLoginDialog.
                String applytime = ((UserBase) result).getApplytime();
                if (TextUtils.isEmpty(applytime)){
                    ZalvoTiaApplication.loginState.isLogin = true;
                    ZalvoTiaApplication.setLoggedIn(true);
                    StatisticsUtil.onEvent("94203");
                    ToastUtil.show(ZalvoTiaApplication.appContext, "登录成功");
                    if (result!=null){
                        gotoSuccess(result);
                    }
                }else {
                    new NotLoginDialog(ThirdLoginActivity.this, applytime).show();
                }

            }
        });
    }

    private void gotoFailed() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("login", true);
        startActivity(intent);
        closeActivity();
    }

    private void gotoSuccess(Object result) {
        Intent intent;
        UserBase bean = (UserBase) result;
        boolean isFirstLogin = bean.isFirstLogin();
        // The password page opens only when both hold. Example: isEditedPwd false and isFirstLogin
        // true leads to OneKeyConfirmPasswordActivity, while isFirstLogin false goes to
        // MainTabActivity whatever the password flag is.
        if (!bean.isEditedPwd() && isFirstLogin) {
            startActivity(new Intent(this, OneKeyConfirmPasswordActivity.class));
            closeActivity();
        } else {
            intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            closeActivity();
        }
    }

    private void showErrorToast(int errorCode) {
        LoginErrorCode.showErrorToast(this, errorCode);
    }

    private void showErrorToast(int errorCode, String message) {
        LoginErrorCode.showErrorToastWithMessage(ThirdLoginActivity.this, errorCode, message);
    }

    //第三方登录回调
    private void onThirdLoginCallBack(String openid, String access_token, String nickname, String avatar, int accountType) {
        // Failures here only dismiss the loading dialog and toast, leaving this page open so the
        // user can retry.
        LoginRequest.quickThirdPartyLogin(this, openid, access_token, nickname, avatar, new LoginRequest.LoginCallback() {
            @Override
            public void error(int errorCode) {
                dissLoading();
                LoginErrorCode.showErrorToast(ThirdLoginActivity.this, errorCode);
            }

            @Override
            public void neterror(int errorCode, String message) {
                dissLoading();
                LoginErrorCode.showErrorToastWithMessage(ThirdLoginActivity.this, errorCode, message);
            }

            @Override
            public void success(Object result) {
                String applytime = ((UserBase) result).getApplytime();
                dissLoading();
                if (TextUtils.isEmpty(applytime)) {
                    //统计打点-登录
                    statisticsLoginAction(accountType);
                    ZalvoTiaApplication.loginState.isLogin = true;
                    ZalvoTiaApplication.setLoggedIn(true);
                    ToastUtil.show("登录成功");
                    Intent intent = new Intent(ThirdLoginActivity.this, MainTabActivity.class);
                    startActivity(intent);
                    closeActivity();
                    BroadcastHelper.getInstance().sendBroadcast("action_home_page_user_game", 0, null);
                    Intent intent1 = new Intent();
                    // Code 20 matches what onActivityResult propagates, so a caller that started
                    // this page for a result can tell the login succeeded.
                    setResult(20,intent1);
                } else {
                    new NotLoginDialog(ThirdLoginActivity.this, applytime).show();
                }

            }
        });
    }

    /**
     * 登录统计打点
     *
     * @param accountType
     */
    private void statisticsLoginAction(int accountType) {

        // When statistics are blocked, nothing at all is recorded.
        if (DialogToastUtil.isStatisticsBlocked()) {
            return;
        }

        String blockId = "";
        // Example: accountType 1 gives "94013" and 2 gives "94003"; any other value leaves blockId
        // empty and returns below.
        switch (accountType) {
            case 1: //QQ登录
                blockId = "94013";
                break;
            case 2: //微信
                blockId = "94003";
                break;
        }

        if (TextUtils.isEmpty(blockId)) {
            return;
        }

        LogUtil.debug("statis" + "  id  = " + blockId);
        StatisticsUtil.onEvent(getApplicationContext(), blockId);
    }

    private void showLoading() {
        // Creates the dialog once and re-shows a hidden one, and never shows it while the page is
        // finishing.
        if (mDialog == null && !isFinishing()) {
            mDialog = DialogToastUtil.createLoadingDialog(this, "登录中..", false);
            mDialog.show();
        } else if (mDialog != null && !mDialog.isShowing() && !isFinishing()) {
            mDialog.show();
        }
    }

    private void dissLoading() {
        // Clearing the reference after dismissing makes the next showLoading build a fresh dialog;
        // an IllegalArgumentException from dismiss is caught so that it cannot crash the login.
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceive(String action, int what, Bundle bunlde) {
        super.onReceive(action, what, bunlde);
        // This action is the one added in setBroadcastFilter below; bunlde is assumed non-null for
        // it.
        if (TextUtils.equals(action, "action_close_is_login")) {
            int anInt = bunlde.getInt("showType");
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_third_login);
    }

    @Override
    public boolean registerReceiver() {
        // Paired with setBroadcastFilter and onReceive, which handle "action_close_is_login".
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("action_close_is_login");
    }

    @Override
    public void onCancel(String message) {
        // A cancelled authorization closes the page without setting a result.
        dissLoading();
        finish();
    }

}
