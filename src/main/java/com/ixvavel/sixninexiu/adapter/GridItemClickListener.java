/*
 * Forwards a click on an album grid row to the adapter as a click on that row's first photo.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final AnchorAlbumAdapter adapter;
    final int row;
    final AnchorAlbumAdapter.ViewHolder holder;

    GridItemClickListener(AnchorAlbumAdapter anchorPhotoAdapter2, int i, AnchorAlbumAdapter.ViewHolder viewHolder) {
        this.adapter = anchorPhotoAdapter2;
        this.row = i;
        this.holder = viewHolder;
    }

    /**
     * Passes the row's first photo index together with the holder's first delete icon; for row 2
     * that index is 6.
     */
    @Override
    public void onClick(View view) {
        // Three photos per row: first photo of this row
        this.adapter.onPhotoClick(this.row * 3, this.holder.deleteIcon1);
    }
}
