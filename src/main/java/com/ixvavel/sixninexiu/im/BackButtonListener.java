/*
 * Closes the given IM activity when its head-bar back button is clicked, by calling finish on it.
 */
package com.ixvavel.sixninexiu.im;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final IMBaseActivity activity;

    BackButtonListener(IMBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

}
