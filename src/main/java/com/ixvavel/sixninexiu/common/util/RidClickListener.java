/*
 * On click, opens the room whose id is read from the manager's redThreeBean at the moment of the
 * click.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class RidClickListener implements View.OnClickListener {
    final Team3v3Manager owner;

    RidClickListener(Team3v3Manager manager) {
        this.owner = manager;
    }

    public void onClick(View v) {
        this.owner.jumpToRoom(this.owner.redThreeBean.getRid());
    }
}
