/*
 * Deferred task that opens one anchor's live room, passing its room type, room id and status to
 * the room-entry helper. The zero and empty-string arguments are the same on every run.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class OpenAnchorRoomTask implements Runnable {
    final PersonalDataFragment host;

    final AnchorInfo anchor;

    OpenAnchorRoomTask(PersonalDataFragment host, AnchorInfo anchor) {
        this.host = host;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        AppUtils.enterRoomWithInfo(this.host.getActivity(), 0, this.anchor.getRoomType(), this.anchor.getRid(), this.anchor.getStatus(), "");
    }
}
