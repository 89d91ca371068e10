/*
 * Click handler that has the 3v3 manager jump to the room given by redTwoBean's rid.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class TeamJumpClickListener implements View.OnClickListener {

    final Team3v3Manager team;

    TeamJumpClickListener(Team3v3Manager team){
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        team.jumpToRoom(team.redTwoBean.getRid());
    }
}
