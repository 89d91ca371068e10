/*
 * Handles taps on recommended-anchor items in PlayEndDialog. A live anchor (status "1") is entered
 * directly, and any other status opens that anchor's personal page. Both paths leave the host room
 * through leaveRoom, but in a different order: the live path leaves before entering the new room,
 * and the other path starts the profile screen first.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

class AdviseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PlayEndDialog host;

    AdviseItemClickListener(PlayEndDialog host) {
        this.host = host;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View holder, int position) {
        if (CommonUtil.isQuickClick()) return;
        AdviseAnchorInfo info = (AdviseAnchorInfo) baseQuickAdapter.getData().get(position);
        // Status is compared as a string, and only "1" takes the enter-room path. Integer.valueOf
        // then turns room type and status into numbers for AnchorInfo.
        if (TextUtils.equals(info.getStatus(), "1")) {
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRoomType(Integer.valueOf(info.getRoom_type()));
            anchorInfo.setStatus(Integer.valueOf(info.getStatus()));
            anchorInfo.setRid(info.getRid());
            anchorInfo.setPhonehallposter(info.getPhonehallposter());
            anchorInfo.setHeadimage(info.getHeadimage());
            anchorInfo.setHeadimage120(info.getHeadimage120());
            this.host.leaveRoom();
            DialogUtils.enterRoom(host.activity, anchorInfo);
        } else {
            // Falls back to uid when artist_id is empty. parseLongSafe converts the chosen string
            // id for the profile screen.
            final String artistUid = (TextUtils.isEmpty(info.getArtist_id()) ? info.getUid() : info.getArtist_id());
            PersonalInforActivity.start(this.host.activity, false, true, DialogUtils.parseLongSafe(artistUid), true, true);
            this.host.leaveRoom();
        }
    }
}
