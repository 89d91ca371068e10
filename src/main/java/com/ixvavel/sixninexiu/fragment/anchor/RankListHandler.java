/*
 * Applies the load outcome for AnchorListFragment2 the same way AnchorListHandler does for
 * AnchorListFragment. MSG_DATA_OK shows the content when rankList has entries, binds the header
 * and then passes rankList to the adapter; otherwise it shows the empty state. MSG_DATA_FAILED
 * clears the list, empties the adapter and shows the error state.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.common.AnchorListUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class RankListHandler extends Handler {
    final AnchorListFragment2 fragment;

    RankListHandler(AnchorListFragment2 fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AnchorListFragment2.MSG_DATA_OK: {
                //加载成功
                if (!AnchorListUtil.isEmpty(fragment.rankList)) {
                    fragment.showState(AnchorListFragment2.STATE_CONTENT);
                    // bindRankViews runs before setData, so the adapter receives rankList in the
                    // form that call leaves it.
                    fragment.bindRankViews();
                    if (null != fragment.adapter) {
                        fragment.adapter.setData(fragment.rankList);
                    }
                    LogUtil2.log("AnchorListFragment", "handlemList = " + fragment.rankList.size());
                } else {
                    fragment.showState(AnchorListFragment2.STATE_EMPTY);
                }
                break;
            }
            case AnchorListFragment2.MSG_DATA_FAILED: {
                fragment.rankList.clear();
                if (null != fragment.adapter) {
                    fragment.adapter.setData(fragment.rankList);
                }
                fragment.showState(AnchorListFragment2.STATE_ERROR);
                break;
            }
        }
    }
}
