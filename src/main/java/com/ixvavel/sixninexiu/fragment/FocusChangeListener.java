package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import g.h.b.e_2;

class FocusChangeListener implements e_2.b_2 {
    private final SongPagerFragment owner;

    @Override
    public void a(View view, boolean isActive) {
        // The song input drops focus while active and requests it again otherwise.
        if (isActive) {
            owner.songInput.clearFocus();
        } else {
            owner.songInput.requestFocus();
        }
    }

    FocusChangeListener(SongPagerFragment owner) {
        this.owner = owner;
    }
}
