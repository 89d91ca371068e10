/*
 * Forwards a tap to the album adapter as the third photo of row index, using photo index*3+2 and
 * the third delete icon. Row 2, for example, gives photo 8.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class RewardActionClickListener implements View.OnClickListener {

    final AnchorAlbumAdapter owner ;
    final int index ;
    final AnchorAlbumAdapter.ViewHolder holder ;


    RewardActionClickListener(AnchorAlbumAdapter adapter2, int i, AnchorAlbumAdapter.ViewHolder viewHolder) {
       owner = adapter2 ;
       index = i ;
       holder =  viewHolder ;

    }
    @Override
    public void onClick(View v) {
        owner.onPhotoClick(index * 3 + 2, holder.deleteIcon3);

    }
}
