/*
 * Click handler for the permission dialog's settings button: opens this app's settings page for
 * result with code 14, which the fragment uses to reload albums, then dismisses the dialog.
 */
package com.welretia.picture.ui;

import android.app.AlertDialog;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final PhotoPickerFragment fragment;
    final AlertDialog dialog;

    SettingsClickListener(PhotoPickerFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 跳转到系统设置界面
        com.welretia.picture.utils.SettingsUtils.openAppSettingsForResult(fragment.getActivity(), fragment.getActivity().getPackageName(), 14);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
