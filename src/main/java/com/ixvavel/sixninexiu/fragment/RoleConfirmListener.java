/*
 * Confirmation callback that calls updateMember with true and the target id of the
 * RoleChangeClickListener that created it. Cancelling does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class RoleConfirmListener implements AppUtils.ConfirmCallback {
    final RoleChangeClickListener listener;
    
    RoleConfirmListener(RoleChangeClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void confirm(String s) {
        listener.fragment.updateMember(true, listener.targetId);
    }
    
    @Override
    public void cancle() {
    }
}
