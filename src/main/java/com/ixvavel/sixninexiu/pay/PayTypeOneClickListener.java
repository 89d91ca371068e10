/*
 * Handles a click on the first payment option in ZhiFuFastCDialog. It stores the matching pay type
 * on the dialog and marks the first option view selected and the second unselected.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView;

final class PayTypeOneClickListener implements View.OnClickListener {
    final ZhiFuFastCDialog dialog;

    @Override
    public final void onClick(View view) {
        // When isActivityOk is false the pay type falls back to 0 instead of AppConfig.wechatPaySelect.
        if (this.dialog.isActivityOk()) {
            this.dialog.setPayType(AppConfig.wechatPaySelect);
        } else {
            this.dialog.setPayType(0);
        }
        // Both views are looked up by id and null-checked, so the pay type is still set when
        // either one is missing from the layout. Setting them to opposite states keeps just one
        // shown as selected.
        ZhiFuItemTypeView zhiFuItemTypeView = (ZhiFuItemTypeView) this.dialog.findViewById(R.id.zhifuTypeOne);
        if (zhiFuItemTypeView != null) {
            zhiFuItemTypeView.setSelectedState(true);
        }
        ZhiFuItemTypeView zhiFuItemTypeView2 = (ZhiFuItemTypeView) this.dialog.findViewById(R.id.zhifuTypeTwo);
        if (zhiFuItemTypeView2 != null) {
            zhiFuItemTypeView2.setSelectedState(false);
        }
    }

    PayTypeOneClickListener(ZhiFuFastCDialog zhiFuFastCDialog) {
        this.dialog = zhiFuFastCDialog;
    }
}
