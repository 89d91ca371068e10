/*
 * Click handler that reports the third photo of a three-photo row to its adapter.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final AnchorPhotoAdapter owner;
    final int position;
    final AnchorPhotoAdapter.PhotoRowHolder holder;

    PositionClickListener(AnchorPhotoAdapter owner, int position, AnchorPhotoAdapter.PhotoRowHolder photoRowHolder) {
        this.owner = owner;
        this.position = position;
        this.holder = photoRowHolder;
    }

    @Override
    public void onClick(View view) {
        // Row index times three plus two gives the flat photo index: row 0 gives 2, and row 2
        // gives 8.
        owner.onPhotoClick((this.position * 3) + 2, this.holder.deleteIcon3, this.holder.pic3);
    }
}
