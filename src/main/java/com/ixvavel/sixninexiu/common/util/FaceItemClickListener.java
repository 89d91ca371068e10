package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * Face grid of the accessory panel: the last cell deletes before the cursor, any other cell
 * inserts the face whose code index is the cell's item id.
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener {
    final KeyboardAccessoryFragment owner;

    FaceItemClickListener(KeyboardAccessoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == parent.getAdapter().getCount() - 1) {
            owner.deleteEmojiBeforeCursor();
        } else {
            owner.insertEmoji((int) parent.getAdapter().getItemId(position));
        }
    }
}
