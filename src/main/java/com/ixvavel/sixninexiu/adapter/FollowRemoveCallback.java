/*
 * Handles the result of removing a follow started by a SubscribeFollowClickListener. On success it
 * drops that entry from the adapter's anchors list, refreshes the list and tells the adapter's
 * listener that the follow ended. Otherwise it shows an error toast. A null result is ignored.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FollowRemoveCallback implements DialogUtils.ResultCallback {
    final SubscribeFollowClickListener item;
    
    FollowRemoveCallback(SubscribeFollowClickListener subscribeFollowClickListener) {
        this.item = subscribeFollowClickListener;
    }
    
    @Override
    public void onResult(BaseResultInfo r) {
        if (r != null) {
            int code = r.getCode();
            // If code 200 arrives while anchors is null, control falls through to the error toast.
            // getFollowuid must hold a decimal integer, or parseInt throws.
            if (code == 200 && this.item.adapter.anchors != null) {
                this.item.adapter.anchors.remove(this.item.info);
                this.item.adapter.notifyDataSetChanged();
                if (this.item.adapter.listener != null) {
                    this.item.adapter.listener.onFollowChanged(Integer.parseInt(this.item.info.getFollowuid()), false);
                    return;
                }
                return;
            }
            String message = r.getMessage();
            // An empty server message is replaced with a generic failure text that ends with the
            // numeric code.
            if (TextUtils.isEmpty(message)) {
                message = "操作失败！ 错误码 = " + code;
            }
            ToastUtils.showToastWithContext(this.item.adapter.context, message);
        }
    }
}
