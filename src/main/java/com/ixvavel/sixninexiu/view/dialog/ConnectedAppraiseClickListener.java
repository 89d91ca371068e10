/*
 * Submit handler for a ConnectedAppraiseDialog. On a click it reads the rating bar's active size
 * and the satisfied checkbox state. It passes them, with the clicked view and the dialog's mic
 * data, to the dialog's submit callback and then dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.ixvavel.sixninexiu.bean.MicdataMsgData;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.view.CustomRatingBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

final class ConnectedAppraiseClickListener implements View.OnClickListener {
    final ConnectedAppraiseDialog dialog;
    ConnectedAppraiseClickListener(ConnectedAppraiseDialog dialog) {
        this.dialog = dialog;
    }
    public final void onClick(View it) {
        // A rapid repeat tap returns here, so it neither submits nor dismisses.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        Function4<View, Integer, Boolean, MicdataMsgData, Unit> onAppraiseSubmit = dialog.getOnAppraiseSubmit();
        if (onAppraiseSubmit != null) {
            CustomRatingBar ratingBar = dialog.getRatingBar();
            // A missing rating bar or checkbox is passed to the callback as null rather than as a
            // default such as 0 or false.
            Integer activeSize = ratingBar != null ? ratingBar.getActiveSize() : null;
            CheckBox satisfied = dialog.getTv_satisfied();
            onAppraiseSubmit.invoke(it, activeSize, satisfied != null ? satisfied.isChecked() : null, dialog.getMMicdataMsgData());
        }

        // Dismissal happens even when no submit callback is set.
        dialog.dismiss();
    }
}
