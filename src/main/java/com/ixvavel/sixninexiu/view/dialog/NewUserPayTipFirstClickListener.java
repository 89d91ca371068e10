/*
 * Click listener that shows the first-recharge tip for the fourth entry of the held list, next to
 * the tapped view, through the pay-result dialog's pop window.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.bean.NewUserPayDataSuccessBean;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.List;

final class NewUserPayTipFirstClickListener implements View.OnClickListener {
    final NewUserPayResultDialog dialog;
    final int index;
    final List list;

    NewUserPayTipFirstClickListener(NewUserPayResultDialog newUserPayResultDialog, List list, int i) {
        this.dialog = newUserPayResultDialog;
        this.list = list;
        this.index = i;
    }

    @Override
    public final void onClick(View it) {
        FirstRechargePopupWindow popWindow = this.dialog.getPopWindow();
        if (popWindow != null) {
            // The list must hold at least four entries. Offset example: index 20 plus 28dp = 56px
            // at density 2 gives -76. A null pop window skips the tip.
            popWindow.showTip(it, ((NewUserPayDataSuccessBean) this.list.get(3)).getContent(), -(this.index + ViewFitterUtilKt.dpToPx(this.dialog.getMContext(), 28)));
        }
    }
}
