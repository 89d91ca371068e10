/*
 * After a manager-status request succeeds, flips the selected user's manager level and updates the
 * text of the dialog's manage button.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class ManagerToggleCallback implements Callbacks.CodeCallback {
    final PersonalInfoActionListener listener;

    ManagerToggleCallback(PersonalInfoActionListener actionListener) {
        listener = actionListener;
    }

    @Override
    public void getData(int code) {
        // Any code other than 200 leaves both the level and the button text unchanged.
        if (code != 200) {
            return;
        }
        // A level of 0 becomes 1 (shown as "取消管理"). Any non-zero level, such as 1 or 2, becomes 0
        // (shown as "设为管理").
        int newLevel = listener.fragment.selectedUser.getManagerLevel() == 0 ? 1 : 2;
        if (newLevel == 1) {
            listener.fragment.selectedUser.setManagerLevel(1);
            listener.fragment.personalDialog.mTvManage.setText("取消管理");
        } else {
            listener.fragment.selectedUser.setManagerLevel(0);
            listener.fragment.personalDialog.mTvManage.setText("设为管理");
        }
    }
}
