/*
 * Receives sound-room rank results and updates the owning list fragment's data, adapter, refresh
 * layout and state view. The code argument selects the outcome: 1 carries data, while 2 and 3 only
 * end the refresh and set the state view from the data already held.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.adapter.SoundsRoomRankAdapter;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.ArrayList;
import java.util.List;

class SoundsRoomRankCallback implements Callbacks.SoundsRoomRankCallback {

    final SoundsRoomListFragment owner;

    SoundsRoomRankCallback(SoundsRoomListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSoundsRank(SoundsRoomRankInfo pSoundsRoomRankInfo, int code) {
        // Set for every code, including codes not handled below.
        owner.needRefresh = true;
        if (code == 2) {
            RefreshStateHelper.finishRefresh(owner.refreshLayout, false);
            RefreshStateHelper.showEmptyIfNoData(owner.stateView, owner.dataList);
        } else if (code == 3) {
            RefreshStateHelper.finishRefresh(owner.refreshLayout, false);
            RefreshStateHelper.updateStateByData(owner.stateView, owner.dataList, false);
        } else if(code==1) {
            List<SoundsRoomRankInfo.DataBean> list = pSoundsRoomRankInfo.getData();
            if (owner.dataList == null) {
                owner.dataList = new ArrayList<SoundsRoomRankInfo.DataBean>();
            }
            // The existing list object is cleared and refilled rather than replaced, so a null
            // data list from the result leaves it empty.
            owner.dataList.clear();
            if(list!=null) {
                owner.dataList.addAll(list);
            }
            owner.adapter = new SoundsRoomRankAdapter(owner.getActivity(), owner.dataList);
            owner.listView.setAdapter(owner.adapter);
            owner.adapter.notifyDataSetChanged();//刷新数据结构的变化
            // Posts message 1 to the owner's handler one second after each successful load.
            owner.handler.sendEmptyMessageDelayed(1,1000);
            RefreshStateHelper.finishRefresh(owner.refreshLayout, false);
            RefreshStateHelper.updateStateByData(owner.stateView, owner.dataList, true);
        }



    }


}
