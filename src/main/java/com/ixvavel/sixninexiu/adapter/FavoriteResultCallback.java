/*
 * Handles the server reply to a follow change from AnchorFavoriteClickListener: on success the
 * anchor leaves the adapter's subscribed list and the list redraws, otherwise a toast shows the
 * error.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FavoriteResultCallback implements AppUtils.ResultCallback {
    final AnchorFavoriteClickListener holder;

    FavoriteResultCallback(AnchorFavoriteClickListener anchorFavoriteClickListener) {
        this.holder = anchorFavoriteClickListener;
    }

    @Override
    public void onResult(BaseResultInfo baseResultInfo) {
        // A null reply is ignored without any message.
        if (baseResultInfo != null) {
            if (baseResultInfo.getCode() == 200) {
                if (holder.host.subscribedAnchors != null) {
                    // List.remove matches by equals, so the first entry equal to this anchor is
                    // removed.
                    holder.host.subscribedAnchors.remove(holder.info);
                    holder.host.notifyDataSetChanged();
                }
            } else if (baseResultInfo.getCode() != 200) {
                String msg = baseResultInfo.getMessage();
                // When the server sends no message, the toast text carries the numeric code, for
                // example 500.
                if (TextUtils.isEmpty(msg)) {
                    msg = "操作失败！ 错误码 = " + baseResultInfo.getCode();
                }
                ToastUtils.showToastWithContext(holder.host.context, msg);
            }
        }
    }
}
