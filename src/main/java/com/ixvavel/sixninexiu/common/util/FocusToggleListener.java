/*
 * Switch listener for a panel toggle in PrivateChatManager: a true flag makes the input field give
 * up focus, a false flag makes it request focus back.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

class FocusToggleListener implements KPSwitchConflictUtil.SwitchClickListener {
    FocusToggleListener(PrivateChatManager owner) {
        this.owner = owner;
    }

    final PrivateChatManager owner;

    @Override
    public void onClickSwitch(View view, boolean flag) {
        if (flag) {
            owner.inputEdit.clearFocus();
        } else {
            owner.inputEdit.requestFocus();
        }
    }
}
