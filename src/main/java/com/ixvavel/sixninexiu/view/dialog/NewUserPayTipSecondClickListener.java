/*
 * Click listener that shows the first-recharge tip for the fifth entry of the held list, anchored
 * at the tapped view, using the pay-result dialog's pop window.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.bean.NewUserPayDataSuccessBean;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.List;

final class NewUserPayTipSecondClickListener implements View.OnClickListener {
    final NewUserPayResultDialog dialog;
    final int index;
    final List list;

    NewUserPayTipSecondClickListener(NewUserPayResultDialog newUserPayResultDialog, List list, int i) {
        this.dialog = newUserPayResultDialog;
        this.list = list;
        this.index = i;
    }

    @Override
    public final void onClick(View it) {
        FirstRechargePopupWindow popWindow = this.dialog.getPopWindow();
        if (popWindow != null) {
            // Needs five or more list entries. Offset example: index 10 plus 28dp = 84px at
            // density 3 gives -94. Nothing shows when the pop window is null.
            popWindow.showTip(it, ((NewUserPayDataSuccessBean) this.list.get(4)).getContent(), -(this.index + ViewFitterUtilKt.dpToPx(this.dialog.getMContext(), 28)));
        }
    }
}
