/*
 * Click handler for a BanUniversalDialog whose only action is showing a toast reading "copy
 * succeeded"; onClick does not read the held dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

class BanUniversalCopyClickListener implements View.OnClickListener {
    final BanUniversalDialog dialog;
    BanUniversalCopyClickListener(BanUniversalDialog dialog) {
        this.dialog = dialog;
    }
    public void onClick(View view) {
        ToastUtils.showToast("复制成功");
    }
}
