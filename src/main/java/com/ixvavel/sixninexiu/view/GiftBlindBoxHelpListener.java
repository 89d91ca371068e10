package com.ixvavel.sixninexiu.view;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.BlindBoxActivity;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * The help icon of a blind-box gift opens the blind-box page, which explains what the boxes hold.
 * poi is the gift's place in the panel.
 */
class GiftBlindBoxHelpListener implements View.OnClickListener {
    final GiftBlindBoxView view;
    final int poi;

    GiftBlindBoxHelpListener(GiftBlindBoxView view, int poi) {
        this.view = view;
        this.poi = poi;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        view.getContext().startActivity(new Intent(view.getContext(), BlindBoxActivity.class)
                .addFlags(view.getContext() instanceof android.app.Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
