/*
 * Handles taps on the second photo of a row of three. The flat index is rowIndex * 3 + 1, so row 0
 * gives 1 and row 2 gives 7, and the row's second delete icon and picture are passed to
 * onPhotoClick.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class SubItemClickListener implements View.OnClickListener {
    final AnchorPhotoAdapter adapter;
    final int rowIndex;
    final AnchorPhotoAdapter.PhotoRowHolder holder;

    SubItemClickListener(AnchorPhotoAdapter adapter, int rowIndex, AnchorPhotoAdapter.PhotoRowHolder holder) {
        this.adapter = adapter;
        this.rowIndex = rowIndex;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.onPhotoClick((rowIndex * 3) + 1, holder.deleteIcon2, holder.pic2);
    }
}
