package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {
    final CarouselController owner;

    OwnerClickListener(CarouselController paramVoiceConnectManager) {
        this.owner = paramVoiceConnectManager;
    }

    public void onClick(View paramView) {
        this.owner.handleOwnerClick();
    }
}
