/*
 * Tip button of the new-user pay result dialog: it shows the content of the third list item in the
 * dialog's popup window, anchored to the tapped view.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.bean.NewUserPayDataSuccessBean;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.List;

final class NewUserPayResultTipClickListener implements View.OnClickListener {
    final NewUserPayResultDialog dialog;
    final List list;
    final int offset;
    @Override
    public final void onClick(View it) {
        FirstRechargePopupWindow popupWindow = dialog.getPopWindow();
        if (popupWindow != null) {
            // The y offset is minus (offset + 28 dp); for example, offset 100 px with 28 dp as 84
            // px gives -184. The list must hold at least three items, and nothing shows while
            // getPopWindow is null.
            popupWindow.showTip(
                    it,
                    ((NewUserPayDataSuccessBean) this.list.get(2))
                            .getContent(),
                    -(this.offset + ViewFitterUtilKt.dpToPx(this.dialog.getMContext(), 28)));
        }
    }
    NewUserPayResultTipClickListener(NewUserPayResultDialog dialog, List list, int offset) {
        super();
        this.dialog = dialog;
        this.list = list;
        this.offset = offset;
    }
}
