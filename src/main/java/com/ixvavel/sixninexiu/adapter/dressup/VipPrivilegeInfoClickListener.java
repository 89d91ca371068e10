/*
 * Opens a VipPrivilegeInfoDialog for the privilege at this listener's position in
 * VipPrivilegeAdapter's list, using the adapter's context to build it.
 */
package com.ixvavel.sixninexiu.adapter.dressup;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VipPrivilegeInfo;
import com.ixvavel.sixninexiu.fragment.store.VipPrivilegeInfoDialog;

final class VipPrivilegeInfoClickListener implements View.OnClickListener {
    final VipPrivilegeAdapter adapter;
    final int position;

    @Override
    public final void onClick(View view) {
        // The privilege is looked up at click time, and when its info is null no dialog is shown.
        VipPrivilegeInfo info = (adapter.getPrivileges().get(position)).getInfo();
        if (info != null) {
            VipPrivilegeInfoDialog.Companion.create(adapter.getContext(), info).show();
        }
    }

    VipPrivilegeInfoClickListener(final VipPrivilegeAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
