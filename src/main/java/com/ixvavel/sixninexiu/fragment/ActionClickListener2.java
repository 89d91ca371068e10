package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {

    final SongPagerFragment fragment;

    ActionClickListener2(SongPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tip popup is anchored to the tip icon.
        fragment.tipPopup.showDropDown(fragment.tipIcon);

    }
}
