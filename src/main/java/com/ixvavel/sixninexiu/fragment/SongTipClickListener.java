/*
 * A click shows the owning pager fragment's tipPopup as a drop-down anchored to its tipIcon.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class SongTipClickListener implements View.OnClickListener {

    final SongPagerFragment fragment;

    SongTipClickListener(SongPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tipPopup.showDropDown(fragment.tipIcon);

    }
}
