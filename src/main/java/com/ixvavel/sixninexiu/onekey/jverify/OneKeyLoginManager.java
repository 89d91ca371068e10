package com.ixvavel.sixninexiu.onekey.jverify;

import android.app.Activity;

import com.ixvavel.sixninexiu.login.LoginRequest;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * One-key login with the carrier number: JVerification's authorization page gives a token, which
 * the server exchanges for the account (platform "mobilequick"). The result goes to the LoginView.
 */
public class OneKeyLoginManager {

    private static final int CODE_TOKEN = 6000;
    private static final int CODE_CANCEL = 6002;

    /** Set once a one-key login has been asked for. */
    public static boolean isInitialized;

    private final LoginView loginView;

    public OneKeyLoginManager(LoginView loginView) {
        this.loginView = loginView;
    }

    public void startOneKeyLogin(Activity activity) {
        startOneKeyLogin(activity, -1);
    }

    public void startOneKeyLoginFrom(Activity activity, int from) {
        startOneKeyLogin(activity, from);
    }

    /** from tells where the login was opened (12: a live room); it does not change the flow. */
    public void startOneKeyLogin(final Activity activity, int from) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!JVerificationInterface.isInitSuccess() || !JVerificationInterface.checkVerifyEnable(activity)) {
            loginView.dissLoading();
            loginView.gotoOther();
            return;
        }
        JVerificationInterface.loginAuth(activity, true, (code, token, operator) -> {
            if (code == CODE_TOKEN) {
                activity.runOnUiThread(() -> LoginRequest.quickThirdPartyLogin(activity, "", token, "",
                        "mobilequick", new LoginRequest.LoginCallback() {
                            @Override
                            public void success(Object object) {
                                loginView.dissLoading();
                                loginView.gotoSuccess(object);
                            }

                            @Override
                            public void neterror(int errorcode, String errormsg) {
                                loginView.dissLoading();
                                loginView.gotoFailed();
                            }

                            @Override
                            public void error(int errorcode) {
                                loginView.dissLoading();
                                loginView.gotoFailed();
                            }
                        }));
            } else if (code == CODE_CANCEL) {
                loginView.dissLoading();
                loginView.cancelLogin();
            } else {
                loginView.dissLoading();
                JVerificationInterface.dismissLoginAuthActivity();
                loginView.gotoFailed();
            }
        });
    }
}
