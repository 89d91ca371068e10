/*
 * Confirm step of a member operation. It acts only when a current user exists, runs
 * operateMember(false, memberId) when the fragment's memberType is above the selected member's
 * mtype, and otherwise logs a message.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class ConfirmCallback implements AppUtils.ConfirmCallback {
    final MemberSearchKickFamilyClickListener owner;

    ConfirmCallback(MemberSearchKickFamilyClickListener owner) {
        this.owner = owner;
    }

    public void confirm(String pwd) {
        if (owner.fragment.currentUser != null) {
            //判断权限
            if (owner.fragment.memberType <= Integer.parseInt(owner.fragment.selectedMember.getMtype())) {
                AppUtils.logMessage("级别不够");
            } else {
                owner.fragment.operateMember(false, owner.memberId);
            }
            owner.dialog.dismiss();
        }
    }

    public void cancle() {
    }
}
