/*
 * Click listener that resets the input-type animator view on every tap. Unless CommonUtil reports
 * a quick repeat click, it then asks the helper to handle the send event.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.InputTypeAnimatorView;

final class InputDialogClickListener implements View.OnClickListener {
    final MBInputDialogHelper helper;

    InputDialogClickListener(MBInputDialogHelper helper) {
        this.helper = helper;
    }


    @Override
    public final void onClick(View v) {
        InputTypeAnimatorView typeAnimatorView = (InputTypeAnimatorView) helper.findViewById(R.id.inputTypeView);
        // The reset comes before the quick-click check, so even ignored taps reset the view.
        typeAnimatorView.reset();
        if (CommonUtil.isQuickClick()) {
            return;
        } else {
            helper.handlerSendEvent();
        }
    }
}
