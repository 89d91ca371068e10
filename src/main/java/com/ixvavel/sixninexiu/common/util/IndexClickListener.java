/*
 * Click listener that selects tab index 0 of the owning emoji panel, whatever view was clicked.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
    final EmojiPanel owner;

    IndexClickListener(EmojiPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(View view) {
        this.owner.selectTab(0);
    }
}
