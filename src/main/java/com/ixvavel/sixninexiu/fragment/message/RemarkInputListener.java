/*
 * Handles remark text entered in a dialog for FriendInfoFragment: empty input only passes a prompt
 * to DialogUtils.logMessage, any other text goes to setRemarkName, and cancelling does nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.callback.CancelCallback;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

class RemarkInputListener implements CancelCallback {
    final FriendInfoFragment owner;

    RemarkInputListener(FriendInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInputConfirmed(String inputContent) {
        if (TextUtils.isEmpty(inputContent)) {
            DialogUtils.logMessage("您还没有输入备注呢!");
            return;
        }
        this.owner.setRemarkName(inputContent);
    }

    @Override
    public void onCancel() {
    }
}
