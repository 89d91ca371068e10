/*
 * Handles emoji grid taps for EmojiPanel: the last cell deletes, and any other cell inserts the
 * emoji id the adapter reports for that position.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

class LastItemAwareClickListener implements AdapterView.OnItemClickListener {
    final EmojiPanel owner;

    LastItemAwareClickListener(EmojiPanel panel) {
        owner = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeat taps are dropped before either action runs.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (position == parent.getAdapter().getCount() - 1) {
            owner.deleteEmoji();
        } else {
            // The id is taken from getItemId and narrowed to int.
            long emojiId = parent.getAdapter().getItemId(position);
            owner.insertEmoji((int) emojiId);
        }
    }
}
