/*
 * Applies a finished rank-list load to an AnchorListFragment3. On MSG_SUCCESS, a non-empty
 * rankList shows the content screen, fills the header and goes to the adapter; an empty one shows
 * the empty screen. On MSG_FAILURE, the list is emptied and the error screen shows.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.common.AnchorListUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class ListUpdateHandler extends Handler {

    final AnchorListFragment3 host;

    ListUpdateHandler(AnchorListFragment3 host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AnchorListFragment3.MSG_SUCCESS:
                if (!AnchorListUtil.isEmpty(host.rankList)) {
                    host.showState(AnchorListFragment3.STATE_CONTENT);
                    // bindRankViews runs before setData, so the adapter receives whatever rankList
                    // holds once that call returns.
                    host.bindRankViews();
                    if (host.adapter != null) {
                        host.adapter.setData(host.rankList);
                    }
                    LogUtil2.debug("AnchorListFragment", "handlemList = " + host.rankList.size());
                } else {
                    host.showState(AnchorListFragment3.STATE_EMPTY);
                }
                break;
            case AnchorListFragment3.MSG_FAILURE:
                // Clearing the list and handing it to the adapter removes stale rows before the
                // error screen shows.
                host.rankList.clear();
                if (host.adapter != null) {
                    host.adapter.setData(host.rankList);
                }
                host.showState(AnchorListFragment3.STATE_ERROR);
                break;
            default:
                break;
        }
    }
}
