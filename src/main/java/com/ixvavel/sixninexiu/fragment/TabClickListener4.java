package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class TabClickListener4 implements View.OnClickListener {
    final MyGuardFragment2 owner;

    TabClickListener4(MyGuardFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Always selects tab 1, whichever view was clicked.
        owner.selectTab(1);
    }
}
