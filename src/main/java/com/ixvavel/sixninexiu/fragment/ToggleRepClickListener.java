/*
 * Toggles the representative flag on a love-group anchor, then dismisses the popup.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.TrueLoveAnchor;
import com.ixvavel.sixninexiu.view.PopupWindowHelper;

class ToggleRepClickListener implements View.OnClickListener {
    final LoveGroupFragment owner;
    final TrueLoveAnchor.DataBean.ListBean anchor;
    final PopupWindowHelper dialog;

    ToggleRepClickListener(LoveGroupFragment owner, TrueLoveAnchor.DataBean.ListBean anchor, PopupWindowHelper dialog) {
        this.owner = owner;
        this.anchor = anchor;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // is_rep 1 becomes 2 and any other value becomes 1. Example: is_rep 0 sends 1.
        owner.setRepresent(anchor, anchor.getIs_rep() == 1 ? 2 : 1);
        dialog.dismiss();
    }
}
