/*
 * Click listener that forwards every click to the CarouselController's handleOwnerClick, whichever
 * view was clicked.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {
    final CarouselController owner;

    OwnerClickListener(CarouselController controller) {
        this.owner = controller;
    }

    public void onClick(View v) {
        this.owner.handleOwnerClick();
    }
}
