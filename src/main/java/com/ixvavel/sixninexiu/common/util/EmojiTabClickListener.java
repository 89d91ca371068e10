/*
 * Click listener that switches the EmojiPanel to tab index 1 whenever the attached view is tapped.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class EmojiTabClickListener implements View.OnClickListener {
    final EmojiPanel panel;

    EmojiTabClickListener(EmojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.selectTab(1);
    }
}
