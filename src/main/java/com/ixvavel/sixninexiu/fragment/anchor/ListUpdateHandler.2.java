/*
 * Applies rank request results to its host on the handler's looper thread. What 200 shows state 1,
 * fills the podium and gives the adapter the list, while 201 empties the list and shows state 3.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.common.AnchorListUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class ListUpdateHandler extends Handler {
    final AnchorListFragment4 host;

    ListUpdateHandler(AnchorListFragment4 host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // request succeeded
            case 200:
                if (!AnchorListUtil.isEmpty(host.rankList)) {
                    host.showState(1);
                    // bindRankViews runs before setData, so the adapter receives rankList after
                    // bindRankViews has reassigned it.
                    host.bindRankViews();
                    if (host.adapter != null) {
                        host.adapter.setData(host.rankList);
                    }
                    LogUtil2.debug("AnchorListFragment", "handlemList = " + host.rankList.size());
                } else {
                    host.showState(2);
                }
                break;
            // request failed
            case 201:
                host.rankList.clear();
                if (host.adapter != null) {
                    host.adapter.setData(host.rankList);
                }
                host.showState(3);
                break;
        }
    }
}
