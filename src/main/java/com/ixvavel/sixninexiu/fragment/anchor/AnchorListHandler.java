/*
 * Applies the load outcome that AnchorListCallback posts, on the handler's looper. MSG_DATA_LOADED
 * shows the content and fills the header through bindRankViews, then gives the adapter rankList as
 * bindRankViews left it. MSG_LOAD_FAILED empties the list and the adapter and shows the error
 * view.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.common.AnchorListUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class AnchorListHandler extends Handler {
    final AnchorListFragment fragment;

    AnchorListHandler(AnchorListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // rankList can be empty here if onRefresh cleared it after the message was posted; in
            // that case the empty state is shown.
            case AnchorListFragment.MSG_DATA_LOADED: {
                //加载成功
                if (!AnchorListUtil.isEmpty(fragment.rankList)) {
                    fragment.showState(AnchorListFragment.STATE_CONTENT);
                    fragment.bindRankViews();
                    if (null != fragment.adapter) {
                        fragment.adapter.setData(fragment.rankList);
                    }
                    LogUtil2.log("AnchorListFragment", "handlemList = " + fragment.rankList.size());
                } else {
                    fragment.showState(AnchorListFragment.STATE_EMPTY);
                }
                break;
            }
            case AnchorListFragment.MSG_LOAD_FAILED: {
                fragment.rankList.clear();
                if (null != fragment.adapter) {
                    fragment.adapter.setData(fragment.rankList);
                }
                fragment.showState(AnchorListFragment.STATE_ERROR);
                break;
            }
        }
    }
}
