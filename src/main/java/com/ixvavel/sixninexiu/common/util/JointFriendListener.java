package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.R;

/**
 * The friend button of the joint PK dialog switches accepting friends' invites on or off; the
 * check mark (iv_ischoose) follows once the server confirms.
 */
class JointFriendListener implements View.OnClickListener {
    final PkPanel pkPanel;
    final AlertDialog dialog;

    JointFriendListener(PkPanel pkPanel, AlertDialog dialog) {
        this.pkPanel = pkPanel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        View chooseView = dialog.findViewById(R.id.iv_ischoose);
        if (chooseView == null) {
            return;
        }
        boolean enable = chooseView.getVisibility() != View.VISIBLE;
        pkPanel.toggleFriendInvite(enable, chooseView);
        pkPanel.setInviteState(enable ? 1 : 0);
    }
}
