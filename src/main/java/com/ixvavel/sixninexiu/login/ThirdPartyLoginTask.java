/*
 * Holds a third-party login (openId, access token, nickname and platform) as a Runnable, so the
 * helper's requestLogin can be called later with the values captured at construction.
 */
package com.ixvavel.sixninexiu.login;

class ThirdPartyLoginTask implements Runnable {
    final OneKeyLoginHelper loginManager;
    final String openId;
    final String accessToken;
    final String nickname;
    final String platform;
    final android.app.Activity activity;

    ThirdPartyLoginTask(OneKeyLoginHelper loginManager, android.app.Activity activity,
                        String openId, String accessToken, String nickname, String platform) {
        this.loginManager = loginManager;
        this.activity = activity;
        this.openId = openId;
        this.accessToken = accessToken;
        this.nickname = nickname;
        this.platform = platform;
    }

    @Override
    public void run() {
        // Every credential slot is filled by position; only the final argument is left as an empty
        // string.
        loginManager.requestLogin(activity, openId, accessToken, nickname, platform, "");
    }
}
