/*
 * Click handler that dismisses the DynamicBottomDialog straight away. Unlike the zero and one
 * listeners, it does not invoke the click-type callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class DynamicDismissClickListener implements View.OnClickListener {
    final DynamicBottomDialog dialog;

    DynamicDismissClickListener(DynamicBottomDialog dynamicBottomDialog) {
        this.dialog = dynamicBottomDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
