/*
 * Click listener for kicking a searched member out of the family. It opens a confirm dialog naming
 * the fragment's selectedMember and passes a ConfirmCallback built on this listener, which keeps
 * memberId and the member dialog reachable.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.config.AppConfig;

class MemberSearchKickFamilyClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final String memberId;
    final FamilyManagerMemberSearchFragment fragment;

    MemberSearchKickFamilyClickListener(FamilyManagerMemberSearchFragment familyMemberSearchFragment2, String str, AlertDialog alertDialog) {
        this.fragment = familyMemberSearchFragment2;
        this.memberId = str;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppUtils.showLiveCommonDialogStyle1(this.fragment.getActivity(), "确定", "取消", "您确定要将" + this.fragment.selectedMember.getNickname() + "踢出家族吗？", AppConfig.dialogFlag, false, new ConfirmCallback(this));
    }
}
