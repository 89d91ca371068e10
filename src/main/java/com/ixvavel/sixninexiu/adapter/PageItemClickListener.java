/*
 * Handles a tap on the first photo of a three-photo row by turning the row position into a photo
 * index.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class PageItemClickListener implements android.view.View.OnClickListener {
    final int position;
    final AnchorPhotoAdapter.PhotoRowHolder item;
    final AnchorPhotoAdapter adapter;

    @Override
    public void onClick(View view) {
        // The row position times three gives the index of the row's first photo; e.g. row 2 starts
        // at photo 6.
        adapter.onPhotoClick(position * 3, item.deleteIcon1, item.pic1);
    }

    PageItemClickListener(AnchorPhotoAdapter adapter, int position, AnchorPhotoAdapter.PhotoRowHolder item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
}
