/*
 * Forwards the type code and its text chosen in RankPopupWindow, unchanged, to updateRank on the
 * RankFragment it was built with.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.popwindow.RankPopupWindow;

class TypeSelectListener implements RankPopupWindow.OnTypeClickListener {
    final RankFragment owner;

    TypeSelectListener(RankFragment fragment) {
        this.owner = fragment;
    }

    @Override // com.ixvavel.sixninexiu.view.popwindow.RankPopupWindow.OnTypeClickListener
    public void onClickType(int type, String str) {
        this.owner.updateRank(type, str);
    }
}
