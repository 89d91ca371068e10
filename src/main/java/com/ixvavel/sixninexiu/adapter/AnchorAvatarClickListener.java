/*
 * Opens the live room for the row's rid when a fan-list avatar is tapped, using the adapter's
 * context and a fixed source label.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

class AnchorAvatarClickListener implements View.OnClickListener {

    final FanListAdapter adapter;
    final AnchorFanDataBean bean;

    AnchorAvatarClickListener(FanListAdapter adapter, AnchorFanDataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Taps that CommonUtil.isQuickClick reports as too quick are dropped, so one burst of taps
        // opens the room only once.
        if (CommonUtil.isQuickClick()){
            return;
        }
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(bean.getRid());
        anchorInfo.setFromSoucre("其他");
        DialogUtils.enterRoom(adapter.context, anchorInfo);
    }
}
