/*
 * Handles a tap on one anchor in the PK anchor list by asking the ListBinder to fetch room info
 * for that anchor's rid.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.bean.PKAnchorResult;

class PKAnchorClickListener implements View.OnClickListener {
    final ListBinder helper;
    final PKAnchorResult anchor;
    final int position;

    PKAnchorClickListener(ListBinder helper, PKAnchorResult pKAnchorResult, int position) {
        this.helper = helper;
        this.anchor = pKAnchorResult;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while anchorResults is empty or when CommonUtil.isQuickClick reports a
        // rapid repeat tap.
        if (this.helper.anchorResults.size() > 0) {
            if (!CommonUtil.isQuickClick()) {
                // An is_bhouse of 0 opens the anchor's room. Any other value goes to
                // fetchRoomInfo with anchor type 2.
                if (this.anchor.getIs_bhouse() == 0) {
                        ToastUtils.showToast(this.helper.activity, "正在获取主播信息...");
                        // The rid comes from anchorResults at the stored position when tapped,
                        // while is_bhouse comes from the anchor captured at bind time; the return
                        // stops the second fetch.
                        this.helper.fetchRoomInfo(String.valueOf(this.helper.anchorResults.get(this.position).getRid()), this.position);
                        return;
                }
                this.helper.fetchRoomInfo(String.valueOf(this.helper.anchorResults.get(this.position).getRid()), 2);
            }
        }
    }
}
