/*
 * Handles the JSON reply to a follow request. Gson parses it into BaseResultInfo; code 200 shows a
 * success toast and calls back with 200, and any other code only shows an error toast. The
 * callback therefore fires only on success.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class FollowResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeCallback callback;

    FollowResponseHandler(ZalvoTiaRequestApi owner, Callbacks.CodeCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, BaseResultInfo resultInfoBase) {
        if (resultInfoBase != null) {
            if (resultInfoBase.getCode() == 200) {
                ToastUtil2.showToast("关注成功！");
                callback.getData(200);
            } else {
                // Codes 4403, 4404 and 4405 each have a fixed message: the target is not an
                // anchor, the target is on the user's blacklist, or the user was blocked by the
                // target.
                if (4403 == resultInfoBase.getCode()) {
                    ToastUtil2.showToast("不是主播，无法关注！");
                } else if (4404 == resultInfoBase.getCode()) {
                    ToastUtil2.showToast("用户在您的黑名单列表，无法关注！");
                } else if (4405 == resultInfoBase.getCode()) {
                    ToastUtil2.showToast("您被对方拉黑了，无法关注！");
                } else {
                    // Other codes show the server message, or a generic failure text with the code
                    // when the message is empty; code 500 with no message shows text ending in
                    // "错误码 = 500".
                    String errorMsg = resultInfoBase.getMessage();
                    ToastUtil2.showToast(TextUtils.isEmpty(errorMsg) ? "关注失败！ 错误码 = " + resultInfoBase.getCode() : errorMsg);
                }
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, BaseResultInfo resultInfoBase) {

    }

    @Override
    protected BaseResultInfo parseResponse(String responseString, boolean isFailure) throws Throwable {
        // A JsonSyntaxException is logged and yields null, which onSuccess ignores.
        Gson gson = new GsonBuilder().create();
        BaseResultInfo result = null;
        try {
            result = gson.fromJson(responseString, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }
}
