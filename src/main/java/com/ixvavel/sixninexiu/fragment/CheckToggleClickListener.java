/*
 * Toggles the stranger-talk setting on NotifySettingFragment, asking for the opposite of the
 * checkbox's current state and ignoring clicks that CommonUtil.isQuickClick flags.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class CheckToggleClickListener implements View.OnClickListener {
    private final NotifySettingFragment owner;

    @Override
    public void onClick(View view) {
        // A click flagged as quick is dropped before any update is asked for.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (owner.acceptCheckBox.isChecked()) {
            owner.updateStrangerTalkStatus(false);
        } else {
            owner.updateStrangerTalkStatus(true);
        }
    }

    CheckToggleClickListener(NotifySettingFragment owner) {
        this.owner = owner;
    }
}
