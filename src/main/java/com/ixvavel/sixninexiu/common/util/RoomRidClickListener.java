/*
 * Click handler that calls Team3v3Manager.jumpToRoom with blueOneBean's rid, read when the click
 * happens, so that bean must be set by then.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class RoomRidClickListener implements View.OnClickListener {
    final Team3v3Manager owner;

    @Override
    public void onClick(View view) {
        Team3v3Manager team3v3Manager = owner;
        team3v3Manager.jumpToRoom(team3v3Manager.blueOneBean.getRid());
    }

    RoomRidClickListener(Team3v3Manager team3v3Manager) {
        this.owner = team3v3Manager;
    }
}
