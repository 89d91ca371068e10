/*
 * Routes clicks in an emoticon grid to its FaceKeyboard: the last cell calls deleteLastEmoticon,
 * and any other cell inserts the emoticon whose adapter item id is that cell's id, cast to int.
 * Example: with 21 cells, position 20 deletes and position 3 inserts getItemId(3).
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    ItemClickDispatcher(FaceKeyboard owner) {
        this.owner = owner;
    }

    final FaceKeyboard owner;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 最后一项单独处理
        if (position == adapterView.getAdapter().getCount() - 1) {
            owner.deleteLastEmoticon();
        } else {
            long itemId = adapterView.getAdapter().getItemId(position);
            owner.insertEmoticon((int) itemId);
        }
    }
}
