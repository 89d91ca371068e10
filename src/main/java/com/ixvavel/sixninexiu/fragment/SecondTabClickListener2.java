package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class SecondTabClickListener2 implements View.OnClickListener {

    final MyGuardFragment fragment;

    @Override
    public void onClick(View view) {
        // Selects tab index 1; FirstTabClickListener2 selects index 0.
        this.fragment.selectTab(1);
    }

    SecondTabClickListener2(MyGuardFragment myGuardFragment) {
        super();
        this.fragment = myGuardFragment;
    }
}
