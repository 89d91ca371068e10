package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import g.h.b.e_2;

class FocusToggleListener implements e_2.b_2 {
    FocusToggleListener(FocusHolder owner) {
        this.owner = owner;
    }

    final FocusHolder owner;

    @Override
    public void a(View view, boolean flag) {
        // Focus is inverted: when the flag is true the text field gives up focus, otherwise it
        // takes focus.
        if (flag) {
            owner.editText.clearFocus();
        } else {
            owner.editText.requestFocus();
        }
    }
}
