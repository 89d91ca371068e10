/*
 * Defers a login request as a Runnable: the helper, activity and credentials are captured at
 * construction and forwarded to requestLogin only when run is called.
 */
package com.ixvavel.sixninexiu.login;

class AccountLoginTask implements Runnable {
    final OneKeyLoginHelper loginManager;
    final String account;
    final String password;
    final String platform;
    final android.app.Activity activity;

    AccountLoginTask(OneKeyLoginHelper loginManager, android.app.Activity activity,
                     String account, String password, String platform) {
        this.loginManager = loginManager;
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.platform = platform;
    }

    @Override
    public void run() {
        // The password goes in the fourth argument, the slot that ThirdPartyLoginTask fills with a
        // nickname; the second and last arguments are empty strings.
        loginManager.requestLogin(activity, account, "", password, platform, "");
    }
}
