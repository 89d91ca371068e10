/*
 * Click handler that flips the owner's ignore flag. Each click passes the opposite of
 * ignoreChecked, together with the bound ImageView, to updateIgnoreIcon.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.ImageView;

class ToggleImageClickListener implements View.OnClickListener {

    final AppUpdateChecker owner;
    final ImageView imageView;

    ToggleImageClickListener(AppUpdateChecker owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        owner.updateIgnoreIcon(imageView, !owner.ignoreChecked);
    }
}
