/*
 * Enters the guarded anchor's room when a guard item is clicked, passing the room id, the
 * live-play flag and the nickname to DialogUtils.enterRoomWithInfo.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

class GuardItemClickListener implements View.OnClickListener {
    final MyGuardAdapter adapter;
    final GuardItem guardItem;

    GuardItemClickListener(MyGuardAdapter guardAdapter2, GuardItem guardItem) {
        this.adapter = guardAdapter2;
        this.guardItem = guardItem;
    }

    @Override
    public void onClick(View view) {
        // The live-play flag arrives as a string; Integer.parseInt throws NumberFormatException if
        // it is not a decimal integer.
        DialogUtils.enterRoomWithInfo(this.adapter.context, 0, this.guardItem.getRid(), Integer.parseInt(this.guardItem.getAnchor_isplay()), this.guardItem.getAnchor_nickname());
    }
}
