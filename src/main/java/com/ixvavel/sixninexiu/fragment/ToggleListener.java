package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.MyToggleButton;

/**
 * Passes changes of the third effect switch to the host's settings (gift vibration flag).
 */
class ToggleListener implements MyToggleButton.OnToggleStateChangeListener {
    final EffectSettingFragment host;

    ToggleListener(EffectSettingFragment effectSettingFragment) {
        this.host = effectSettingFragment;
    }

    @Override
    public void onToggleStateChanged(boolean selected) {
        LogUtil2.debug("mprize回调==" + selected);
        // Gift vibration effect flag.
        host.settingsBridge.setSoundEnabled(selected);
    }
}
