/*
 * Bound to one grid position, a click removes that entry from the activity's uploadPathList and
 * refreshes the adapter. The position is fixed at construction, so it must still be a valid index
 * when clicked.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;

class RemovePhotoClickListener implements View.OnClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity.GridAdapter adapter;
    final int position;

    RemovePhotoClickListener(PhotoShareActivity.GridAdapter gridAdapter, int position) {
        this.adapter = gridAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.activity.uploadPathList.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
