package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;
import com.ixvavel.sixninexiu.view.dialog.PkBanDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

//发起pk网络请求回调
class PkInviteResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {

    final PkPanel pkHost;

    PkInviteResponseHandler(PkPanel pkHost2) {
        pkHost = pkHost2;
    }

    @Override
    public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString, AnchorPKlevel paramTResponse) {
        Logger.info("PK--\u666e\u901aPK\u5f00\u59cb" + paramString);
        if (!TextUtils.isEmpty(paramString)) {
            try {
                JSONObject pkJson = new JSONObject(paramString);
                int code = pkJson.optInt("code");
                String message = pkJson.optString("message");
                // Code 200 sets pkType to 3 and leaves the begin panel open.
                if (code == 200) {
                    pkHost.pkType = 3;
                    ToastUtil2.showToastWithContext(pkHost.context, "\u53d1\u8d77PK\u6210\u529f");
                } else if (code == 4009) {
                    pkHost.hideBeginPanel();
                    // "data" holds a JSON string of its own. If it is missing or not JSON, the
                    // constructor throws and the catch below handles it.
                    JSONObject pkDataJson = new JSONObject(pkJson.optString("data"));
                    if (pkHost.context != null) {
                        new PkBanDialog(pkHost.context, pkDataJson.optString("remarks"), pkDataJson.optLong("endTime")).show();
                    }
                } else {
                    pkHost.hideBeginPanel();
                    AppUtils.logMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                pkHost.hideBeginPanel();
                AppUtils.logMessage("\u6570\u636e\u89e3\u6790\u51fa\u9519");
            }
        } else {
            pkHost.hideBeginPanel();
            AppUtils.logMessage("\u670d\u52a1\u7aef\u5f02\u5e38\uff01");
        }
    }

    @Override
    protected AnchorPKlevel parseResponse(String paramString, boolean paramBoolean) throws Throwable {
        Gson localGson = new GsonBuilder().create();
        AnchorPKlevel localAnchorPKlevel = null;
        try {
            localAnchorPKlevel = localGson.fromJson(paramString, AnchorPKlevel.class);
        } catch (JsonSyntaxException localJsonSyntaxException) {
            localJsonSyntaxException.printStackTrace();
            ToastUtil2.showToastWithContext(pkHost.context, "\u6570\u636e\u89e3\u6790\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
        }
        return localAnchorPKlevel;
    }

    @Override
    public void onFailure(int paramInt, Header[] paramArrayOfHeader, Throwable paramThrowable, String paramString, AnchorPKlevel paramTResponse) {
        // Every failure gets the same handling, whatever the status code or exception.
        pkHost.hideBeginPanel();
        AppUtils.logMessage("\u8fde\u63a5\u8d85\u65f6\uff01");
    }
}
