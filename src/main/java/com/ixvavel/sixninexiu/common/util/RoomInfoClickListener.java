/*
 * Opens the room whose rid is held by the Team3v3Manager's blueThreeBean, reading it at click
 * time.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class RoomInfoClickListener implements View.OnClickListener {
    final Team3v3Manager host;

    RoomInfoClickListener(Team3v3Manager teamPanel) {
        this.host = teamPanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.host.jumpToRoom(this.host.blueThreeBean.getRid());
    }
}
