/*
 * Builds the prompt that sends the user to system settings and shows it in the app's own reminder
 * dialog, with cancel and settings buttons. The prompt is a fixed prefix, then a short label for
 * each recognised denied permission, then a fixed suffix.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.view.dialog.PermissionRemindDialog;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

class PermissionSettingsForwarder implements ForwardToSettingsCallback {
    final AppPermissionManager owner;
    final FragmentActivity activity;

    PermissionSettingsForwarder(AppPermissionManager owner, FragmentActivity activity2) {
        this.owner = owner;
        this.activity = activity2;
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        try {
            StringBuilder str = new StringBuilder("需要提供");
            // Only five permissions have labels. Any other denied permission adds nothing, so a
            // list of only unrecognised ones gives the prefix followed directly by the suffix.
            // Each label ends with a space, and a duplicate in the list repeats its label.
            for (String data : deniedList) {
                if (data.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                    str.append("位置 ");
                } else if (data.equals("android.permission.CAMERA")) {
                    str.append("相机 ");
                } else if (data.equals("android.permission.RECORD_AUDIO")) {
                    str.append("录音 ");
                } else if (data.equals("android.permission.READ_PHONE_STATE")) {
                    str.append("电话 ");
                } else if (data.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    str.append("存储 ");
                }
            }
            str.append("权限，才能继续，是否跳转设置打开？");
            // Exceptions from building or showing the dialog are swallowed, including one from a
            // null deniedList in the loop above, so nothing propagates to the permission library.
            scope.showForwardToSettingsDialog(PermissionRemindDialog.create(activity, deniedList).setText("取消", "设置").setTitleText(str.toString()));
        } catch (Exception e) {
        }
    }
}
