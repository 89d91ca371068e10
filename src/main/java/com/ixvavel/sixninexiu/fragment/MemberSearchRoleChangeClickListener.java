/*
 * Applies the chosen role to the selected family member after a rank check. Nothing happens
 * without a current user; otherwise the member dialog is dismissed after one of three outcomes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.config.AppConfig;

class MemberSearchRoleChangeClickListener implements View.OnClickListener {
    final FamilyManagerMemberSearchFragment fragment;
    final AlertDialog dialog;
    final String operateParam;

    MemberSearchRoleChangeClickListener(FamilyManagerMemberSearchFragment fragment, String operateParam, AlertDialog dialog) {
        this.fragment = fragment;
        this.operateParam = operateParam;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentUser != null) {
            // A larger mtype ranks higher, so memberType 5 cannot change a member of mtype 5 or 6
            // and only logs. A memberType of 6 acting on a 5 with grade 6 chosen needs the
            // transfer confirmation, and every other case calls operateMember with operateParam.
            if (fragment.memberType <= Integer.parseInt(fragment.selectedMember.getMtype())) {
                AppUtils.logMessage("不能设置自己或高于自己的成员");
            } else if (fragment.memberType == 6 && Integer.parseInt(fragment.selectedMember.getMtype()) == 5 && fragment.gradeValues.get(fragment.gradeIndex) == 6) {
                // Handing over the family leader role needs an explicit confirmation.
                AppUtils.showLiveCommonDialogStyle1(fragment.getActivity(), "确定", "取消", "当前操作将转让族长身份,此操作不可逆转,是否确认操作？", AppConfig.flagB, false, new TransferConfirmListener(this));
            } else {
                fragment.operateMember(true, operateParam);
            }
            dialog.dismiss();
        }
    }
}
