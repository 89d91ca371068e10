/*
 * Confirmation callback that runs the fragment's operateMember with true and the listener's
 * operateParam on confirm, ignoring the entered text; cancle does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class TransferConfirmListener implements AppUtils.ConfirmCallback {
    final MemberSearchRoleChangeClickListener listener;

    TransferConfirmListener(MemberSearchRoleChangeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void confirm(String text) {
        listener.fragment.operateMember(true, listener.operateParam);
    }

    @Override
    public void cancle() {
    }
}
