/*
 * Routes a BaseDialog click back to PersonalCenterFragment: only callback type 1 triggers the
 * fragment's live-permission check, and any other type is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class BaseDialogClickListener implements BaseDialog.OnClickCallback {
    final PersonalCenterFragment fragment;

    BaseDialogClickListener(PersonalCenterFragment personalCenterFragment) {
        this.fragment = personalCenterFragment;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            this.fragment.checkLivePermission();
        }
    }
}
