/*
 * Opens the room of the fourth PK anchor result (index 3), passing its rid as a string and the
 * value 2.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;


class PkFourthAnchorClickListener implements View.OnClickListener {
    final ListBinder this_;

    PkFourthAnchorClickListener(ListBinder pkDialogHelper) { this_ = pkDialogHelper; }

    public void onClick(View v) {
             // Fewer than four results, for example after the result dialog cleared the list,
             // makes the click do nothing. Quick repeat clicks are dropped as well.
             if (this_.anchorResults.size() > 3) {
				if (CommonUtil.isQuickClick()) return; this_.fetchRoomInfo(String.valueOf(this_.anchorResults.get(3).getRid()), 2);
        } }
}
