package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;

import org.json.JSONObject;

/**
 * Handles the account answers of the server: an expired token (4101) is renewed through
 * getuserinfo, a banned account (5201) or a ban that keeps the user out (5202) shows the ban dialog.
 */
public class LoginErrorHandler {

    public static final int CODE_TOKEN_EXPIRED = 4101;
    public static final int CODE_ACCOUNT_BANNED = 5201;
    public static final int CODE_ENTER_BANNED = 5202;

    private static final String USER_INFO_URL = "https://api.showlive.example/user/getuserinfo";

    /** Asks the server for a fresh token; CheckTokenCallback stores it. */
    public void checkToken() {
        if (AppGlobals.currentUser == null || TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            return;
        }
        SixNineClient.getInstance().getAsync(USER_INFO_URL, new NSRequestParams(), new CheckTokenCallback(this));
    }

    /** Handles the raw JSON of a failed answer parsed with Gson. */
    public void handleGsonError(Context context, String rawJson) {
        handleResponse(context, rawJson);
    }

    /** Reads the code of a raw JSON answer and acts on the account codes; others are left alone. */
    public void handleResponse(Context context, String rawJson) {
        if (TextUtils.isEmpty(rawJson)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(rawJson);
            int code = json.optInt("code");
            if (code == CODE_TOKEN_EXPIRED) {
                checkToken();
            } else if (code == CODE_ACCOUNT_BANNED || code == CODE_ENTER_BANNED) {
                JSONObject data = json.optJSONObject("data");
                if (data == null || !(context instanceof Activity)) {
                    return;
                }
                BanUniversalBean bean = new BanUniversalBean();
                bean.setBanReason(data.optString("msg"));
                bean.setBeatyNumber(data.optString("accountid"));
                bean.setNickName(data.optString("nickname"));
                bean.setUid(data.optString("uid"));
                bean.setUnBlockTime(data.optString("removeTm"));
                if (code == CODE_ENTER_BANNED) {
                    bean.setType(2);
                } else {
                    bean.setType(data.optInt("is_register") == 1 ? 3 : 1);
                }
                ((Activity) context).runOnUiThread(new BanDialogRunnable(context, bean));
            }
        } catch (Exception ignored) {
            // not a JSON answer
        }
    }
}
