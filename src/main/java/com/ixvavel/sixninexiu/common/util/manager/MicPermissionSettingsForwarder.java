/*
 * Handles permissions that remain denied by asking PermissionX to show its go-to-settings dialog
 * for the denied list. The dialog uses the text of R.string.tips_guid_mic_permisson with fixed
 * confirm and cancel labels. Any exception during this call is caught and ignored, so the request
 * ends here without a dialog.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

class MicPermissionSettingsForwarder implements ForwardToSettingsCallback {
    final AppPermissionManager manager; final FragmentActivity activity;
    MicPermissionSettingsForwarder(AppPermissionManager manager, FragmentActivity activity) { this.manager = manager; this.activity = activity; }
    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        try {
            scope.showForwardToSettingsDialog(
                    deniedList,
                    activity.getString(R.string.tips_guid_mic_permisson),
                    "设置",
                    "取消"
            );
        } catch (Exception ignored) { }
    }
}
