/*
 * Handles the server response for one pay-list item, identified by its id and its list position at
 * the time of the request. Both failure and success show the server message as a toast, with null
 * shown as an empty string. On status 200 the item is updated only if its position is still valid
 * and still holds the same id, and then only that row is redrawn.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.UserReturnPayResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

public final class UserReturnWelfareCallback extends OkHttpJsonResponseHandler<UserReturnPayResult> {
    final int itemId;
    final int position;
    final UserReturnWelfareFragment fragment;

    UserReturnWelfareCallback(UserReturnWelfareFragment userReturnWelfareFragment, int i, int i2) {
        this.fragment = userReturnWelfareFragment;
        this.itemId = i;
        this.position = i2;
    }

    @Override
    public void onFailure(int i, @Nullable String msg) {
        LogUtil2.log("UserReturnWelfareFragment >> ", "status 0 : " + i);
        if (msg == null) {
            msg = "";
        }
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(int i, @Nullable String status, @Nullable String msg, @Nullable UserReturnPayResult userReturnPayResult) {
        if (msg == null) {
            msg = "";
        }
        ToastUtils.showToast(msg);
        LogUtil2.log("UserReturnWelfareFragment >> ", "status : " + i);
        if (i == 200) {
            // These checks stop a late response from marking the wrong item if the list changed
            // while the request was running. For example, nothing happens if position 3 now holds
            // a different id, or if the list has shrunk to 3 entries.
            if (this.position >= this.fragment.getPayList().size()) {
                return;
            }
            if (this.itemId != this.fragment.getPayList().get(this.position).getId()) {
                return;
            }
            int i2 = this.position;
            if (i2 >= this.fragment.getPayAdapter().getItemCount()) {
                return;
            }
            // Sets status 2 on the matched item, and notifyItemChanged redraws that single row.
            this.fragment.getPayList().get(i2).setStatus(2);
            this.fragment.getPayAdapter().notifyItemChanged(this.position);
        }
    }
}
