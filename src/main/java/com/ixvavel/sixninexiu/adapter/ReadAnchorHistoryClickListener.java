/*
 * Click handler for a row in ReadAnchorListAdapter that either enters the anchor's room or opens
 * their profile. An anchor with a non-empty opentime, or with room type 4, enters the room; the
 * adapter's list is first handed to RoomUtils as the swipe list, with this row as the start.
 * Anyone else opens PersonalInforActivity for the artist uid.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RoomUtils;

import java.util.ArrayList;

class ReadAnchorHistoryClickListener implements View.OnClickListener {
    final ReadAnchorListAdapter adapter;
    final ReadAnchorInfo hot;
    final int position;

    ReadAnchorHistoryClickListener(ReadAnchorListAdapter anchorListAdapter2, ReadAnchorInfo readAnchorInfo, int i) {
        this.adapter = anchorListAdapter2;
        this.hot = readAnchorInfo;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        int roomtype;
        if (!CommonUtil.isQuickClick()) {
            // An empty room type means 0; any other value must be numeric, or parseInt throws
            // NumberFormatException.
            if (TextUtils.isEmpty(this.hot.getRoomType())) {
                roomtype = 0;
            } else {
                roomtype = Integer.parseInt(this.hot.getRoomType());
            }
            ReadAnchorListAdapter anchorListAdapter2 = this.adapter;
            // The room list is rebuilt from the adapter's whole list on each click, so it matches
            // the current rows.
            ArrayList lists = anchorListAdapter2.toAnchorInfoList(anchorListAdapter2.anchorList);
            // Anchors that are live or in room type 4 open the room, the rest open the profile
            if (!this.hot.getOpentime().equals("") || roomtype == 4) {
                RoomUtils.setAnchorList(lists);
                // indexOf returns the first equal element, so this equals position unless an
                // earlier entry compares equal.
                RoomUtils.anchorPosition = lists.indexOf(lists.get(this.position));
                // The live flag is 1 when opentime is non-empty; a room type 4 anchor with empty
                // opentime enters with 0.
                AppUtils.enterRoomWithInfo(this.adapter.context, roomtype, this.hot.getRid() + "", !this.hot.getOpentime().equals("") ? 1 : 0, this.hot.getNickname() + "//历史观看");
                return;
            }
            PersonalInforActivity.start(this.adapter.context, true, this.hot.getArtistuid());
        }
    }
}
