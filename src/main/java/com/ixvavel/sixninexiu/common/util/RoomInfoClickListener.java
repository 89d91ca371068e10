package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class RoomInfoClickListener implements View.OnClickListener {
    final TeamPanel host;

    RoomInfoClickListener(TeamPanel teamPanel) {
        this.host = teamPanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TeamPanel.access$13800(this.host, this.host.blueThreeBean.getRid());
    }
}
