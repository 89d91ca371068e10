package com.ixvavel.sixninexiu.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class BlackClickListener implements View.OnClickListener {
    final DynamicShareDialog dialog;

    BlackClickListener(DynamicShareDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        // Passes type_dynamic_black to the callback if one is set. The dialog is dismissed either
        // way.
        Function1<String, Unit> onShareItemClick = this.dialog.getOnShareItemClick();
        if (onShareItemClick != null) {
            onShareItemClick.invoke("type_dynamic_black");
        }

        this.dialog.dismiss();
    }
}
