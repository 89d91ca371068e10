/*
 * Click listener that opens the rank type popup of the RankFansFragment it holds; the clicked view
 * itself is not read.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
    final RankFansFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.showRankTypePopup();
    }

    ExpandClickListener(RankFansFragment fragment) {
        this.owner = fragment;
    }
}
