/*
 * On click, asks through a common dialog whether FamilyManagerMemberFragment's selected member
 * should be removed from the family, and hands the answer to a KickMemberConfirmListener built
 * from this listener.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.config.AppConfig;

class KickFamilyClickListener implements View.OnClickListener {
    final FamilyManagerMemberFragment fragment;
    final String anchorName;
    final AlertDialog dialog;

    KickFamilyClickListener(FamilyManagerMemberFragment fragment, String anchorName, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.anchorName = anchorName;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        KickMemberConfirmListener listener = new KickMemberConfirmListener(this);
        // The nickname in the prompt is read from fragment.selectedMember at click time, not from
        // anchorName.
        AppUtils.showLiveCommonDialogStyle1(this.fragment.getActivity(), "确定", "取消", "您确定要将" + this.fragment.selectedMember.getNickname() + "踢出家族吗？", AppConfig.dialogType, false, listener);
    }
}
