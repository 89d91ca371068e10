/*
 * Defers a login request as a Runnable that keeps the helper, activity and credentials until run
 * passes them to requestLogin.
 */
package com.ixvavel.sixninexiu.login;

class TokenLoginTask implements Runnable {
    final OneKeyLoginHelper loginManager;
    final String account;
    final String password;
    final String platform;
    final android.app.Activity activity;

    TokenLoginTask(OneKeyLoginHelper loginManager, android.app.Activity activity,
                  String account, String password, String platform) {
        this.loginManager = loginManager;
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.platform = platform;
    }

    @Override
    public void run() {
        // Unlike AccountLoginTask, the password goes in the second argument, the access-token
        // slot, and the nickname slot is left empty.
        loginManager.requestLogin(activity, account, password, "", platform, "");
    }
}
