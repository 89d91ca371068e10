/*
 * Confirm callback for removing a family member. It compares the current member type with the
 * selected member's type and calls updateMember(false, ...) only when the current type is strictly
 * greater.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class KickMemberConfirmListener implements AppUtils.ConfirmCallback {
    final KickFamilyClickListener host;

    @Override
    public void confirm(String text) {
        int level;
        Log.i( "onClick", "confirm1" );
        if (host.fragment.currentUser != null) {
            // getMtype must hold decimal integer text, otherwise parseInt throws
            // NumberFormatException.
            level = Integer.parseInt( host.fragment.selectedMember.getMtype() );

            if (host.fragment.memberType <= level) {
                // 不能设踢除自己或高于自己的成员
                AppUtils.showTip( "不能设踢除自己或高于自己的成员" );
            } else {
                host.fragment.updateMember(false, host.anchorName);
            }
            // The dialog is dismissed after either outcome, but stays open when currentUser is
            // null.
            host.dialog.dismiss();
        }


    }
    @Override
    public void cancle() {

    }

    KickMemberConfirmListener(KickFamilyClickListener host) {
        this.host = host;
    }
}
