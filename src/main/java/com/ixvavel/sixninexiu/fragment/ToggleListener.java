package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.MyToggleButton;

/**
 * Passes toggle changes from the effect switch straight to the host's settings callback.
 */
class ToggleListener implements MyToggleButton.OnToggleStateChangeListener {
    final EffectSettingFragment host;

    ToggleListener(EffectSettingFragment effectSettingFragment) {
        this.host = effectSettingFragment;
    }

    @Override
    public void onToggleStateChanged(boolean selected) {
        LogUtil2.debug("mprize回调==" + selected);
        // settingCallback must be assigned before the first toggle, because it is not
        // null-checked.
        host.settingCallback.onSwitchChanged(selected);
    }
}
