/*
 * Stores a user's mic-quiet setting on the owning manager, but only after the mute request reports
 * success; role results are ignored.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.thirdfunc.agora.RoleCallback;

public final class BooleanSettingCallback implements RoleCallback {
    final ConnectMicAnchorManager owner;
    final boolean enabled;
    final String key;

    BooleanSettingCallback(ConnectMicAnchorManager owner, boolean enabled, String key) {
        this.owner = owner;
        this.enabled = enabled;
        this.key = key;
    }

    @Override
    public void onMuteResult(int code) {
        // Only code 0 counts as success; any other code leaves the stored setting as it was.
        if (code == 0) {
            int on = this.enabled ? 1 : 0;
            this.owner.setUserMicQuiet(this.key, Integer.valueOf(on));
        }
    }

    @Override
    public void onRoleResult(int code) {
    }
}
