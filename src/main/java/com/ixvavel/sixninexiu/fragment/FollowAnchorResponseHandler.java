/*
 * Parses the JSON reply to a follow-anchor request and reports the result with a toast.
 * parseResponse builds a BaseResultInfo, and onSuccess branches on its code. A code of 200 posts a
 * FollowToggleRunnable to the UI thread and confirms the follow. Codes 4403, 4404 and 4405 each
 * show a fixed refusal, and any other code shows the server's message.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class FollowAnchorResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final HomeAttentionFragment fragment;
    final AnchorInfo anchorInfo;
    final int position;

    FollowAnchorResponseHandler(HomeAttentionFragment attentionFragment2, AnchorInfo anchorInfo, int position) {
        this.fragment = attentionFragment2;
        this.anchorInfo = anchorInfo;
        this.position = position;
    }

    /**
     * Request failures show nothing.
     */
    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, BaseResultInfo baseResultInfo) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, BaseResultInfo baseResultInfo) {
        // All feedback is skipped when the result is null, which parseResponse returns for
        // malformed JSON, or when the activity is missing or finishing.
        if (baseResultInfo != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (baseResultInfo.getCode() == 200) {
                // The handler itself is passed so the runnable can reach fragment, anchorInfo and
                // position.
                fragment.getActivity().runOnUiThread(new FollowToggleRunnable(this));
                ToastUtils.showToastWithContext(fragment.getActivity(), "关注成功！");
            } else if (4403 == baseResultInfo.getCode()) {
                ToastUtils.showToastWithContext(fragment.getActivity(), "不是主播，无法关注！");
            } else if (4404 == baseResultInfo.getCode()) {
                ToastUtils.showToastWithContext(fragment.getActivity(), "用户在您的黑名单列表，无法关注！");
            } else if (4405 == baseResultInfo.getCode()) {
                ToastUtils.showToastWithContext(fragment.getActivity(), "您被对方拉黑了，无法关注！");
            } else {
                String message = baseResultInfo.getMessage();
                // An empty or null message is replaced by a generic failure text with the code
                // appended, so code 5001 shows a toast ending in 错误码 = 5001.
                if (TextUtils.isEmpty(message)) {
                    message = "关注失败！ 错误码 = " + baseResultInfo.getCode();
                }
                ToastUtils.showToastWithContext(fragment.getActivity(), message);
            }
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String str, boolean z) {
        Gson create = new GsonBuilder().create();
        try {
            return create.fromJson(str, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
