package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {
    final VoiceConnectManager owner;

    OwnerClickListener(VoiceConnectManager paramVoiceConnectManager) {
        this.owner = paramVoiceConnectManager;
    }

    public void onClick(View paramView) {
        this.owner.handleOwnerClick();
    }
}
