/*
 * Passes each state change of the toggle straight to the host fragment's settingsBridge as its
 * live-message flag, after logging the new value.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.MyToggleButton;

/**
 * Fourth switch of EffectSettingFragment: the enter-room effect flag.
 */
class ManagerToggleListener implements MyToggleButton.OnToggleStateChangeListener {
    final EffectSettingFragment fragment;

    ManagerToggleListener(EffectSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleStateChanged(boolean enabled) {
        LogUtil2.logMessage("mEnterRoom回调==" + enabled);
        this.fragment.settingsBridge.setLiveMessageEnabled(enabled);
    }
}
