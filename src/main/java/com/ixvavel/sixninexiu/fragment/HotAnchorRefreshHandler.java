/*
 * Pull-to-refresh handler for a HotAnchorFragment. Each refresh first resets the shared page to 1.
 * Types 0 and 2 then clear anchorList and reload page 1 with 21 or 17. Any other type posts
 * message 1 to the fragment's handler after 500 ms.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Message;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;

class HotAnchorRefreshHandler extends PtrDefaultHandler {
    final HotAnchorFragment fragment;

    HotAnchorRefreshHandler(HotAnchorFragment hotAnchorFragment) {
        this.fragment = hotAnchorFragment;
    }

    @Override // com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.fragment.page = 1;
        if (this.fragment.type == 0) {
            this.fragment.anchorList.clear();
            this.fragment.loadData(this.fragment.page, 21);
        } else if (this.fragment.type == 2) {
            this.fragment.anchorList.clear();
            this.fragment.loadData(this.fragment.page, 17);
        } else {
            // On this path anchorList is not cleared here, so any reset of the list is left to
            // whoever handles message 1.
            Message obtainMessage = this.fragment.handler.obtainMessage();
            obtainMessage.what = 1;
            this.fragment.handler.sendMessageDelayed(obtainMessage, 500L);
        }
    }
}
