/*
 * Click listener that opens ZhiFuActivity through its companion start method, passing the
 * ZhiFuFastCDialog it holds.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

final class StartZhiFuActivityListener implements View.OnClickListener {

    final ZhiFuFastCDialog dialog;

    StartZhiFuActivityListener(ZhiFuFastCDialog zhiFuFastCDialog) {
        this.dialog = zhiFuFastCDialog;
    }

    public final void onClick(View view) {
        ZhiFuActivity.Companion.start(this.dialog);
    }
}
