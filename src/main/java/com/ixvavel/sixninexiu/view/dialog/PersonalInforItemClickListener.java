/*
 * Handles taps on a BaseQuickAdapter item in PersonalInforDialog. When the limit status equals 1
 * it only toasts the unavailable message; otherwise it dismisses the dialog and starts
 * PersonalInforActivity for the shown profile.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class PersonalInforItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PersonalInforDialog dialog;

    PersonalInforItemClickListener(PersonalInforDialog personalInforDialog) {
        this.dialog = personalInforDialog;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
            ToastUtils.showToast(AppGlobals.appContext.getString(R.string.system_update_not_use));
            return;
        }
        this.dialog.dismiss();
        // The identity argument is true only when the identity equals "2"; the uid must parse as a
        // long, or parseLong throws after the dialog has already closed.
        PersonalInforActivity.start(this.dialog.mContext, false, TextUtils.equals(this.dialog.mPersonalInfo.getIdentity(), "2"), Long.parseLong(this.dialog.mPersonalInfo.getUid()), 1);
    }
}
