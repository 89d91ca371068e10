/*
 * Long-pressing any grid item sets the activity's isShowdel flag and refreshes the adapter so its
 * items are rebound. Returning false leaves the long click unconsumed, so a normal click may still
 * follow.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;
import android.widget.AdapterView;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    GridItemLongClickListener(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.isShowdel = true;
        this.activity.adapter.notifyDataSetChanged();
        return false;
    }
}
