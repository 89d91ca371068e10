/*
 * Applies a role change for the selected family member from a dialog button. When a current user
 * exists, it refuses targets whose type is equal to or above the caller's. It routes one specific
 * change through a warning dialog and otherwise calls updateMember right away. The dialog is
 * dismissed on each of these paths, but stays open when currentUser is null.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.config.AppConfig;

class RoleChangeClickListener implements View.OnClickListener {
    final FamilyManagerMemberFragment fragment;
    final String targetId;
    final AlertDialog dialog;

    RoleChangeClickListener(FamilyManagerMemberFragment fragment, String targetId, AlertDialog dialog) {
        this.fragment = fragment;
        this.targetId = targetId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentUser != null) {
            int selfType = fragment.memberType;
            // mtype is a string, so a non-numeric value throws NumberFormatException here.
            int selectType = Integer.parseInt(fragment.selectedMember.getMtype());
            // A larger type number ranks higher: self 5 with target 5 is refused, while self 6
            // with target 5 passes.
            if (selfType <= selectType) {
                AppUtils.logMessage("不能设置自己或高于自己的成员");
            } else {
                // Only caller type 6, target type 5 and a chosen grade value of 6 take the warning
                // path through RoleConfirmListener instead of updating at once.
                if (selfType == 6 && selectType == 5 && fragment.gradeValues.get(fragment.selectedGradeIndex) == 6) {
                    AppUtils.showTipDialog(fragment.getActivity(), "确定", "取消", "当前操作将转让族长身份,此操作不可逆转,是否确认操作？", AppConfig.dialogType, false, new RoleConfirmListener(this));
                } else {
                    fragment.updateMember(true, targetId);
                }
            }

            dialog.dismiss();
        }

    }
}
