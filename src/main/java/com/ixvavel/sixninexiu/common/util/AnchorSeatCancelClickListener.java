package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class AnchorSeatCancelClickListener implements View.OnClickListener {

    final AnchorSeatPanel owner;

    AnchorSeatCancelClickListener(AnchorSeatPanel owner) {
         this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // setVisible(true) is sent only when a dialog existed and was dismissed; with no dialog the
        // click does nothing.
        if (owner.occupyDialog != null){
            owner.occupyDialog.dismiss();
            if (owner.callback != null){
                owner.callback.setVisible(true);
            }
        }
    }
}
