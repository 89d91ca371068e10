/*
 * Click handler that switches the owning EmojiPanel to the tab at index 2, whichever view was
 * clicked.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final EmojiPanel owner;

    ForwardClickListener(EmojiPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectTab(2);
    }
}
