/*
 * Handles the reply to a like request from MicroVideoPlayFragment. It posts a LikeToggleTask to
 * the UI thread, or toasts the error message.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.MicroVideoLikeBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class MicroVideoLikeHandler
extends OkHttpJsonResponseHandler<MicroVideoLikeBean> {
    final MicroVideoPlayFragment owner;

    @Override
    public void onFailure(int n, String string) {
        ToastUtils2.showToast(string);
    }

    @Override
    public void onSuccess(int n, String string, String string2, MicroVideoLikeBean microVideoLikeBean) {
        if (n == 200) {
            // A 200 reply is dropped without feedback when the bean is null or the activity is
            // gone or finishing.
            if (microVideoLikeBean != null && this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
                this.owner.getActivity().runOnUiThread(new LikeToggleTask(this, microVideoLikeBean));
                return;
            }
        } else {
            ToastUtils2.showToast(string2);
        }
    }

    MicroVideoLikeHandler(MicroVideoPlayFragment shortVideoDetailFragment) {
        this.owner = shortVideoDetailFragment;
    }
}
