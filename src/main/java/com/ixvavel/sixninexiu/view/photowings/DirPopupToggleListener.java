/*
 * Toggles the folder popup: a showing popup is dismissed, otherwise the activity's initDirPopWind
 * is called. The null check covers the first tap, before any popup exists.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;

class DirPopupToggleListener implements View.OnClickListener{
    final PhtotoWingsActivity activity;

    DirPopupToggleListener(PhtotoWingsActivity activity){
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if ((this.activity.dirPopWind != null) && (this.activity.dirPopWind.isShowing())) {
            this.activity.dirPopWind.dismiss();
        } else{
            activity.initDirPopWind();
        }
    }
}
