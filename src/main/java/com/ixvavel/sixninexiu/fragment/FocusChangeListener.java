/*
 * Keeps the song input's focus in step with the keyboard and panel switch in SongPagerFragment:
 * while the switched panel is active the input loses focus, and otherwise it takes focus back.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

class FocusChangeListener implements KPSwitchConflictUtil.SwitchClickListener {
    private final SongPagerFragment owner;

    @Override
    public void onClickSwitch(View view, boolean isActive) {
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
