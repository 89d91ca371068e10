/*
 * The click opens the second anchor's room: the rid at index 1 of owner.anchorResults goes to
 * fetchRoomInfo with 2.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.bean.PKAnchorResult;

class PkSecondAnchorClickListener implements View.OnClickListener {
    final ListBinder owner;

    PkSecondAnchorClickListener(ListBinder helper) {
        owner = helper;
    }

    @Override
    public void onClick(View v) {
        // The size check keeps get(1) in bounds, so with fewer than two results the click does
        // nothing.
        if (owner.anchorResults.size() > 1) {
            if (CommonUtil.isQuickClick()) {
                return;
            }
            PKAnchorResult result = owner.anchorResults.get(1);
            owner.fetchRoomInfo(result.getRid(), 2);
        }
    }
}
