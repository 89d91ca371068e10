package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

class FocusToggleListener implements KPSwitchConflictUtil.SwitchClickListener {
    FocusToggleListener(FocusHolder owner) {
        this.owner = owner;
    }

    final FocusHolder owner;

    @Override
    public void onClickSwitch(View view, boolean flag) {
        // Focus is inverted: when the flag is true the text field gives up focus, otherwise it
        // takes focus.
        if (flag) {
            owner.editText.clearFocus();
        } else {
            owner.editText.requestFocus();
        }
    }
}
