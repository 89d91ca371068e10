/*
 * Closes the MyPropsSelectTimeDialog on click and does nothing else.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

final class MyPropsSelectTimeDismissListener implements View.OnClickListener {
    final MyPropsSelectTimeDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    MyPropsSelectTimeDismissListener(MyPropsSelectTimeDialog dialog) {
        this.dialog = dialog;
    }
}
