/*
 * Click handler that forwards a tap to the owning DynamicMsgManager's openDynamicDetail, passing
 * the context and room id captured when the listener was built.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.view.View;

final class RoomClickListener implements View.OnClickListener {
    final DynamicMsgManager owner;
    final Context context;
    final long roomId;

    @Override
    public final void onClick(View view) {
        owner.openDynamicDetail(context, roomId);
    }

    RoomClickListener(DynamicMsgManager owner, Context context, long roomId) {
        this.owner = owner;
        this.context = context;
        this.roomId = roomId;
    }
}
