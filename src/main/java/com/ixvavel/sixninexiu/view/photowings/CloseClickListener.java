/*
 * Click handler that finishes the PhtotoWingsActivity it was built with, closing that screen on
 * any click of its view.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhtotoWingsActivity activity;

    CloseClickListener(PhtotoWingsActivity photoWingsActivity) {
        this.activity = photoWingsActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
