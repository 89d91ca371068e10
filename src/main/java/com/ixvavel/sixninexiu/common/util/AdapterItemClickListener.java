/*
 * Routes taps in an emoji grid to its EmojiInput owner: the final cell deletes the last emoji, and
 * every other cell inserts the face id the adapter holds at that position.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.adapter.EmojiGridAdapter;

class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    final EmojiInput owner;

    AdapterItemClickListener(EmojiInput listener) {
        owner = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // Clicks from a grid backed by any other adapter type are ignored.
        if (adapter instanceof EmojiGridAdapter) {
            EmojiGridAdapter emojiGridAdapter = (EmojiGridAdapter) adapter;
            // The last position acts as the delete key; with 21 cells, positions 0 to 19 insert
            // faces and position 20 deletes.
            if (position == emojiGridAdapter.getCount() - 1) {
                owner.deleteLastEmoji();
            } else {
                int faceId = (int) emojiGridAdapter.getItem(position);
                owner.insertEmoji(faceId);
            }
        }
    }
}
