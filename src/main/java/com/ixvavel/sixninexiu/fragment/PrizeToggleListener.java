package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.MyToggleButton;

class PrizeToggleListener implements MyToggleButton.OnToggleStateChangeListener {
    final EffectSettingFragment fragment;

    PrizeToggleListener(EffectSettingFragment effectSettingFragment) {
        this.fragment = effectSettingFragment;
    }

    @Override
    public void onToggleStateChanged(boolean enabled) {
        LogUtil2.logMessage("mprize回调==" + enabled);
        // Passes each change of the prize switch to the fragment's settings (prize flag). The log line only
        // records the new value.
        this.fragment.settingsBridge.setBlacklistEnabled(enabled);
    }
}
