/*
 * Forwards every click on the view it is attached to to the owning TrueLoveFragment's
 * anchorCallback.handleClick().
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final TrueLoveFragment owner;

    ButtonClickListener(TrueLoveFragment trueLoveFragment) {
        this.owner = trueLoveFragment;
    }

    @Override
    public void onClick(View liveroomUserCard) {
        owner.anchorCallback.handleClick();
    }

}
