/*
 * Click listener for a mic-link control that only shows a toast saying the action is not
 * supported, with the close wording when closing is true and the open wording otherwise.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;

class UnsupportedToastListener implements View.OnClickListener {

    final boolean closing;
    final Context context;

    UnsupportedToastListener(boolean closing, Context context) {
        this.closing = closing;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (closing) {
            ToastUtil2.showToastWithContext(context, "不支持关闭连麦");
        } else {
            ToastUtil2.showToastWithContext(context, "不支持开启连麦");
        }
    }
}
