/*
 * Toggles the fragment's danmuSwitch on each click and starts or stops its danmuView to match,
 * ignoring clicks that CommonUtil.isQuickClick flags.
 */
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
        if (!CommonUtil.isQuickClick()) {
            this.fragment.danmuSwitch.setSelected(!this.fragment.danmuSwitch.isSelected());
            // The state is read after flipping it, so an unselected switch ends selected and
            // starts the view.
            if (this.fragment.danmuSwitch.isSelected()) {
                this.fragment.danmuView.start();
            } else {
                this.fragment.danmuView.stop();
            }
        }
    }
}
