/*
 * Handles the reply to publishing a post from DynamicPublicFragment. Both outcomes first dismiss
 * the progress dialog and then show a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class PostPublishHandler
extends OkHttpJsonResponseHandler<BaseResultInfo> {
    /**
     * Submitted text, passed on in the publish broadcast.
     */
    final String content;
    final DynamicPublicFragment owner;

    @Override
    public void onFailure(int n, String string) {
        this.owner.dismissProgressDialog();
        // An empty failure message is replaced with fixed text.
        boolean bl = TextUtils.isEmpty(string);
        if (bl) {
            string = "\u52a8\u6001\u53d1\u5e03\u5931\u8d25";
            ToastUtils.showToast(string);
        } else {
            ToastUtils.showToast(string);
        }
    }

    @Override
    public void onSuccess(int n, String string, String string2, BaseResultInfo baseResultInfo) {
        this.owner.dismissProgressDialog();
        // On 200 the publish view becomes clickable again. A type-5 broadcast carries the current
        // text, the submitted content and the audio duration.
        if (n == 200) {
            ToastUtils.showToast("\u52a8\u6001\u6b63\u5728\u5ba1\u6838\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85~");
            this.owner.publishView.setClickable(true);
            DynamicPublicFragment dynamicPublicFragment = this.owner;
            dynamicPublicFragment.broadcastDynamicPublish(5, null, dynamicPublicFragment.getContentText(), this.content, this.owner.audioDuration);
        } else {
            // A reply other than 200 toasts the server message and does not make the publish view
            // clickable again.
            ToastUtils.showToast(string2);
        }
    }

    PostPublishHandler(DynamicPublicFragment dynamicPublicFragment, String string) {
        this.owner = dynamicPublicFragment;
        this.content = string;
    }
}
