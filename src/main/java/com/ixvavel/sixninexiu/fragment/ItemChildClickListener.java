/*
 * Handles child-view clicks in the followed-anchor list. A row click leaves the current room if
 * allowed, labels the source and enters the tapped anchor's room. A click on context_layout opens
 * SubPageActivity hosting SubscribeLiveFragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.config.TabTitles;
import com.ixvavel.sixninexiu.fragment.discovery.SubscribeLiveFragment;

class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final HomeAttentionFragment owner;

    ItemChildClickListener(HomeAttentionFragment owner) {
        this.owner = owner;
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fetched for every child click but used only in the row branch.
        AnchorInfo anchorInfo = owner.adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.parent) {
            // Repeated rapid taps are dropped so the room is not entered twice.
            if (CommonUtil.isQuickClick())
                return;
            // If leaving the current room is refused, the click does nothing.
            if (!RoomUtils.leaveRoom(owner.getActivity()))
                return;
            int itemType2 = anchorInfo.getItemType();
            // Item type 0 is labelled as a followed anchor and type 2 as a recommendation; any
            // other type keeps its existing source.
            if (itemType2 == 0) {
                anchorInfo.setFromSoucre("关注");
            } else if (itemType2 == 2) {
                anchorInfo.setFromSoucre("关注-推荐");
            }
            AppUtils.enterRoom(owner.getContext(), anchorInfo);
            anchorInfo.setEnterFrom(TabTitles.followTitle);
            StatisticsUtil.recordEventWithLog("91136");
        } else if (id == R.id.context_layout) {
            if (CommonUtil.isQuickClick())
                return;
            Intent intent = new Intent(owner.getActivity(), SubPageActivity.class);
            // The fragment class travels as a Serializable extra under the CLASSFRAMENT key.
            intent.putExtra("CLASSFRAMENT", SubscribeLiveFragment.class);
            owner.startActivity(intent);
        }
    }
}
