package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class FirstTabClickListener2 implements View.OnClickListener {

    final MyGuardFragment fragment;

    @Override
    public void onClick(View view) {
        this.fragment.selectTab(0);
    }

    /**
     * Selects tab index 0; SecondTabClickListener2 selects index 1.
     */
    FirstTabClickListener2(MyGuardFragment myGuardFragment) {
        super();
        this.fragment = myGuardFragment;
    }
}
