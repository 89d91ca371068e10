package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.FrienfListTembean;

/**
 * Picking a friend in the PK friend list checks that anchor for the chosen PK type, with the
 * dialog that shows the list.
 */
class FriendSelectListener implements AdapterView.OnItemClickListener {
    final PkPanel panel;
    final AlertDialog dialog;
    final int type;

    FriendSelectListener(PkPanel panel, AlertDialog dialog, int type) {
        this.panel = panel;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FrienfListTembean friend = panel.friendList.get(position);
        panel.checkAnchorAppoint(dialog, type, Integer.parseInt(friend.getRid()));
    }
}
