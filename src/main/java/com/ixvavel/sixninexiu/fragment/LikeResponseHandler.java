/*
 * Handles the response to a like request on a micro video in MicroVideoPlayFragment. A 200 with a
 * parsed bean hands the update to LikeUpdateTask on the UI thread. Other codes and transport
 * failures show a toast, using the server's message when there is one. Each UI step first checks
 * that the activity exists and is not finishing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.MicroVideoLikeBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LikeResponseHandler extends GsonResponseHandler<MicroVideoLikeBean> {

    final MicroVideoPlayFragment fragment;

    /**
     * The position of the liked item, stored on the handler that LikeUpdateTask receives.
     */
    final int position;

    @Override
    public void onSuccess(int code, String response, MicroVideoLikeBean likeBean) {
        if(code == 200) {
            if(likeBean != null && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                // runOnUiThread makes the view update run on the main thread.
                this.fragment.getActivity().runOnUiThread(new LikeUpdateTask(this, likeBean));
            }
        } else if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            try {
                // A non-JSON body goes to the catch and shows the generic failure text; a JSON
                // body without message gives an empty toast text.
                String message = new JSONObject(response).optString("message");
                ToastUtils.showToastWithContext(this.fragment.getActivity(), message);
            } catch (JSONException e) {
                ToastUtils.showToastWithContext(this.fragment.getActivity(), "点赞失败，请稍后重试");
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            // A null or empty message falls back to the generic failure text.
            if(TextUtils.isEmpty(message)) {
                ToastUtils.showToastWithContext(this.fragment.getActivity(), "点赞失败，请稍后重试");
            } else {
                ToastUtils.showToastWithContext(this.fragment.getActivity(), message);
            }
        }
    }

    LikeResponseHandler(MicroVideoPlayFragment parentFragment, int position) {
        super();
        this.fragment = parentFragment;
        this.position = position;
    }
}
