package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {

    final TipFragment fragment;

    ActionClickListener2(TipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tip popup is anchored to the tip icon.
        fragment.tipPopup.showAt(fragment.tipIcon);

    }
}
