/*
 * Handles a tap on a folder row by passing the folder at that position in the activity's folder
 * list to the activity's selected method. Taps that come too quickly after the previous one are
 * ignored.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class DirItemClickListener implements AdapterView.OnItemClickListener{
    final PhtotoWingsActivity activity;

    DirItemClickListener(PhtotoWingsActivity activity){
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (CommonUtil.isQuickClick()){
            return;
        }
        this.activity.selected(this.activity.mImageFloders.get(position));
    }
}
