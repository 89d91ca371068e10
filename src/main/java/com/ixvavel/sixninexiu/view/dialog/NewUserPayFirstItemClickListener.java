/*
 * Shows the first item's content as a tip anchored at the tapped view, using the dialog's
 * FirstRechargePopupWindow; nothing happens while that window is null.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.bean.NewUserPayDataSuccessBean;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.List;

final class NewUserPayFirstItemClickListener implements View.OnClickListener {
    final NewUserPayResultDialog dialog;

    final List items;

    final int index;

    NewUserPayFirstItemClickListener(NewUserPayResultDialog dialog, List items, int index) {
        this.dialog = dialog;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        FirstRechargePopupWindow fistPopWindow = this.dialog.getPopWindow();
        if (fistPopWindow != null) {
            // items must hold at least one NewUserPayDataSuccessBean. The offset is -(index +
            // 28dp): an index of 40 at 2x density gives -(40 + 56) = -96.
            fistPopWindow.showTip(view, ((NewUserPayDataSuccessBean)this.items.get(0)).getContent(), -(this.index + ViewFitterUtilKt.dpToPx(this.dialog.getMContext(), 28)));
        }
    }
}
