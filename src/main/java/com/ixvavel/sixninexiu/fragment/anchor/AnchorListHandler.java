package com.ixvavel.sixninexiu.fragment.anchor;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.common.AnchorListUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

/**
 * Renders rank-list results on the thread it was created on. Message 200 shows the loaded list, or
 * the empty state when nothing is left. Message 201 clears the list and shows the error state.
 */
class AnchorListHandler extends Handler {
    final AnchorListFragment fragment;

    AnchorListHandler(AnchorListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200: {
                //加载成功
                if (!AnchorListUtil.isEmpty(fragment.rankList)) {
                    // bindRankViews reassigns rankList through RankUtils.removeRank for each
                    // header entry, so setData must come after it to get the list it leaves.
                    fragment.showState(1);
                    fragment.bindRankViews();
                    if (null != fragment.adapter) {
                        fragment.adapter.setData(fragment.rankList);
                    }
                    LogUtil2.log("AnchorListFragment", "handlemList = " + fragment.rankList.size());
                } else {
                    fragment.showState(2);
                }
                break;
            }
            case 201: {
                fragment.rankList.clear();
                if (null != fragment.adapter) {
                    fragment.adapter.setData(fragment.rankList);
                }
                fragment.showState(3);
                break;
            }
        }
    }
}
