/*
 * Click handler whose only step is the quick-click check; whether or not the click is too quick,
 * nothing else happens.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class EmptyClickListener implements View.OnClickListener{
    final PhtotoWingsActivity activity;

    EmptyClickListener(PhtotoWingsActivity activity){
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if (CommonUtil.isQuickClick()){
            return;
        }
    }
}
