/*
 * Handles a click on the second payment option of ZhiFuFastCDialog, storing its pay type and
 * flipping which option view is shown as selected.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView;

/**
 * Mirror of PayTypeOneClickListener: selects the second payment option, using AppConfig.alipaySelect, or
 * 0 when isActivityOk is false.
 */
final class PayTypeTwoClickListener implements View.OnClickListener {
    final ZhiFuFastCDialog dialog;

    @Override
    public final void onClick(View view) {
        if (this.dialog.isActivityOk()) {
            this.dialog.setPayType(AppConfig.alipaySelect);
        } else {
            this.dialog.setPayType(0);
        }
        // The first option view is cleared and the second selected, the opposite of
        // PayTypeOneClickListener, so that between the two listeners only one option is marked at
        // a time.
        ZhiFuItemTypeView zhiFuItemTypeView = (ZhiFuItemTypeView) this.dialog.findViewById(R.id.zhifuTypeOne);
        if (zhiFuItemTypeView != null) {
            zhiFuItemTypeView.setSelectedState(false);
        }
        // Each lookup is null-checked, so a layout lacking a view still gets the pay type set.
        ZhiFuItemTypeView zhiFuItemTypeView2 = (ZhiFuItemTypeView) this.dialog.findViewById(R.id.zhifuTypeTwo);
        if (zhiFuItemTypeView2 != null) {
            zhiFuItemTypeView2.setSelectedState(true);
        }
    }

    PayTypeTwoClickListener(ZhiFuFastCDialog zhiFuFastCDialog) {
        this.dialog = zhiFuFastCDialog;
    }
}
