package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class FollowToggleClickListener implements View.OnClickListener {
    final VideoInfoFragment fragment;

    FollowToggleClickListener(VideoInfoFragment videoInfoFragment) {
        this.fragment = videoInfoFragment;
    }

    @Override
    public void onClick(View view) {
        // Taps that isQuickClick flags are dropped entirely, leaving the switch unchanged.
        if (!CommonUtil.isQuickClick()) {
            // Toggle first, then read isChecked, so the handler gets the state the user just set.
            this.fragment.switchView.toggle();
            if (this.fragment.switchView.isChecked()) {
                this.fragment.switchHandler.switchOn();
            } else {
                this.fragment.switchHandler.switchOff();
            }
        }
    }
}
