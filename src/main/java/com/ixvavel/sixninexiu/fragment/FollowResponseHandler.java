/*
 * Handles the reply to a follow request made from an MbPlayLiveRoomFragment. parseResponse turns
 * the raw JSON into a BaseResultInfo with Gson, and onSuccess maps its code to a toast. Code 200
 * hides the stored view through a HideViewRunnable posted to the UI thread and confirms the
 * follow. Codes 4403, 4404 and 4405 each get a fixed refusal message, and any other code shows the
 * server message or a fallback that includes the code.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class FollowResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final MbPlayLiveRoomFragment owner;
    /**
     * View handed in by the caller; only HideViewRunnable acts on it, and only after a 200 reply.
     */
    final View view;

    FollowResponseHandler(MbPlayLiveRoomFragment owner,View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * Request failures produce no toast and no UI change.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo response) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // Nothing is shown when parsing yielded null or the owning activity is gone or finishing,
        // since every branch below needs a live activity for its toast.
        if (response != null && owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            if(response.getCode() == 200){
                // The runnable receives this handler, which gives it access to the view passed to
                // the constructor.
                owner.getActivity().runOnUiThread(new HideViewRunnable(this));
                ToastUtils.showToastWithContext(owner.getActivity(), "关注成功！");
            } else if (4403 == response.getCode()) {
                ToastUtils.showToastWithContext(owner.getActivity(), "不是主播，无法关注！");
            } else if (4404 == response.getCode()) {
                ToastUtils.showToastWithContext(owner.getActivity(), "用户在您的黑名单列表，无法关注！");
            } else if (4405 == response.getCode()) {
                ToastUtils.showToastWithContext(owner.getActivity(), "您被对方拉黑了，无法关注！");
            } else {
                // For example, code 500 with an empty message shows the fallback text ending in "
                // = 500".
                String msg = response.getMessage();
                if (TextUtils.isEmpty(msg)) {
                    msg = "关注失败！ 错误码 = " + response.getCode();
                }

                ToastUtils.showToastWithContext(owner.getActivity(), msg);
            }
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = (new GsonBuilder()).create();
        BaseResultInfo resultInfo = null;

        try {
            // Malformed JSON is logged and swallowed, so parseResponse returns null and the null
            // check in onSuccess then skips it.
            resultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return resultInfo;
    }
}
