/*
 * Handles a click on the third anchor entry. If the result list has more than two items and the
 * click is not a quick repeat, it fetches room info for item 2's rid, passing 2.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class PkAnchorClickListener implements View.OnClickListener {

    final ListBinder outer;

    PkAnchorClickListener(ListBinder pkEndDialog) {
        this.outer = pkEndDialog;
    }

    @Override
    public void onClick(View v) {
        if (outer.anchorResults.size() > 2) {
            if (CommonUtil.isQuickClick()) {
                return;
            }
            outer.fetchRoomInfo(outer.anchorResults.get(2).getRid(),
                    2);
        }
    }
}
