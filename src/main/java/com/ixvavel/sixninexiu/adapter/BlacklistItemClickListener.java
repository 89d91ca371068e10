/*
 * Handles a tap on a blacklist entry. An entry with status 1 is turned into an AnchorInfo and
 * opened as a room through DialogUtils; any other status opens the personal info page for the
 * entry's uid. Both paths use the owning BlackListAdapter's context.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BlackItem;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

class BlacklistItemClickListener implements View.OnClickListener {
    final BlackListAdapter owner;
    final BlackItem item;

    BlacklistItemClickListener(BlackListAdapter owner, BlackItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item.getStatus() == 1) {
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRoomType(item.getRoom_type());
            anchorInfo.setStatus(item.getStatus());
            anchorInfo.setRid(item.getRid());
            anchorInfo.setPhonehallposter(item.getPhonehallposter());
            anchorInfo.setHeadimage(item.getHeadimage());
            // The entry supplies a single head image, so it fills both the normal and the 120 head
            // image fields.
            anchorInfo.setHeadimage120(item.getHeadimage());
            anchorInfo.setFromSoucre("其他");
            DialogUtils.enterRoom(owner.context, anchorInfo);
        } else {
            PersonalInforActivity.start(owner.context, true, item.getUid());
        }
    }
}
