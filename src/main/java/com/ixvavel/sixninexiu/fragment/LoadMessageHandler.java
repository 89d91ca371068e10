/*
 * Runs HotAnchorFragment's load results on the thread whose Looper created it. Message 1 ends the
 * refresh and reloads the fragment's data; message 2 shows a no-more-data toast and ends load-more
 * with false; 0 and unknown codes are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

class LoadMessageHandler extends Handler {
    final HotAnchorFragment fragment;

    LoadMessageHandler(HotAnchorFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            default:
                break;
            case 1:
                fragment.refreshLayout.refreshComplete();
                fragment.initData();
                break;
            case 2:
                ToastUtils.showToastWithContext(fragment.getActivity(), "没有更多的数据");
                fragment.refreshLayout.loadMoreComplete(false);
                break;
        }
    }
}
