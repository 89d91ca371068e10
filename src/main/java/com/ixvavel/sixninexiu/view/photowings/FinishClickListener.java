/*
 * Click handler that closes the activity it was built with by calling its finish method.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final PhtotoWingsActivity activity ;

    FinishClickListener(PhtotoWingsActivity activity){
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
