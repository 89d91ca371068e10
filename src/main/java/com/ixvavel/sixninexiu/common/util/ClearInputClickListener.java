/*
 * Click handler that closes GiftManager's custom number entry: it hides the layout, empties the
 * input, shows the gift panel, hides the keyboard and clears customNumVisible.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final GiftManager panel;

    ClearInputClickListener(GiftManager panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.customNumLayout.setVisibility(View.INVISIBLE);
        panel.customNumInput.setText("");
        panel.showGiftPanel();
        CommonUtil.hideKeyboardForActivity(panel.context);
        panel.customNumVisible = false;
    }
}
