/*
 * Handles the HTTP reply when favourite emoticons are synced for ChatAdapter. Gson parses the body
 * into a BaseResultInfo. A missing result or a non-200 code leads to a toast on the application
 * context. Network failures are ignored.
 */
package com.ixvavel.sixninexiu.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class FavoriteSyncResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final ChatAdapter adapter;
    
    FavoriteSyncResponseHandler(ChatAdapter chatAdapter) {
        this.adapter = chatAdapter;
    }
    
    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, BaseResultInfo baseResultInfo) {
    }
    
    @Override
    public void onSuccess(int i, Header[] headerArr, String str, BaseResultInfo baseResultInfo) {
        // A null result means the body did not parse, so the fixed failure text is shown. A
        // non-200 code shows the server's own message, and code 200 shows nothing.
        if (baseResultInfo != null) {
            if (baseResultInfo.getCode() != 200) {
                ToastUtils.showToastInContext(AppGlobals.appContext, baseResultInfo.getMessage());
                return;
            }
            return;
        }
        ToastUtils.showToastInContext(AppGlobals.appContext, "同步收藏表情失败");
    }
    
    @Override
    protected BaseResultInfo parseResponse(String str, boolean z) throws Throwable {
        BaseResultInfo baseResultInfo = null;
        Gson gson = new GsonBuilder().create();
        // Malformed JSON is caught and logged, so the method returns null instead of throwing, and
        // onSuccess then handles the null.
        try {
            baseResultInfo = gson.fromJson(str, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return baseResultInfo;
    }
}
