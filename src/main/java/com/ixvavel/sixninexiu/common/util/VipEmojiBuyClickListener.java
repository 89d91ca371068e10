/*
 * Click handler for a VIP emoji that shows a dialog on the panel's context asking whether to buy
 * VIP, with SubPageOpenCallback wrapping this listener.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.config.AppConfig;

class VipEmojiBuyClickListener implements View.OnClickListener {
    final EmojiPanel owner;

    VipEmojiBuyClickListener(EmojiPanel emojiPanel) {
        this.owner = emojiPanel;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showKnowCommonDialog(owner.context, "VIP表情,是否购买VIP?",
                AppConfig.levelA, new SubPageOpenCallback(this));
    }
}
