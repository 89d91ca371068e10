package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * A tap on the team PK board opens the PK state dialog; quick repeat taps are dropped.
 */
class ScoreDialogClickListener implements View.OnClickListener {
    final ActionHandler owner;

    ScoreDialogClickListener(ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtil.isQuickClick()) {
            owner.showStateDialog();
        }
    }
}
