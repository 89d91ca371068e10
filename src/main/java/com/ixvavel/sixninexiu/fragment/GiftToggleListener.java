package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.MyToggleButton;

/**
 * Passes each change of the gift switch to the fragment's settings (gift flag). The log line only records
 * the new value.
 */
class GiftToggleListener implements MyToggleButton.OnToggleStateChangeListener {
    final EffectSettingFragment fragment;

    GiftToggleListener(EffectSettingFragment effectSettingFragment) {
        this.fragment = effectSettingFragment;
    }

    @Override
    public void onToggleStateChanged(boolean enabled) {
        LogUtil2.logMessage("mGift回调==" + enabled);
        this.fragment.settingsBridge.setShockEnabled(enabled);
    }
}
