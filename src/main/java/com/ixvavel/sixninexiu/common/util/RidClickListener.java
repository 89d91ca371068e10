package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class RidClickListener implements View.OnClickListener {
    final Team3v3Manager owner;

    RidClickListener(Team3v3Manager paramTeam3v3Manager) {
        this.owner = paramTeam3v3Manager;
    }

    public void onClick(View paramView) {
        this.owner.jumpToRoom(this.owner.redThreeBean.getRid());
    }
}
