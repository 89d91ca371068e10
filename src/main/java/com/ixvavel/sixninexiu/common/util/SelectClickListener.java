package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * The VIP face button selects tab 1, between IndexClickListener (0) and ForwardClickListener (2).
 */
class SelectClickListener implements View.OnClickListener {
    final EmojiPanel owner;

    SelectClickListener(EmojiPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectTab(1);
    }
}
