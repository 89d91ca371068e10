/*
 * Item click handler for a PersonalInforDialog list. While the limit status is 1 it shows a toast
 * and does nothing else; otherwise it closes the dialog and opens PersonalInforActivity for the
 * user being shown.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class PersonalInforAdapterItemListener implements BaseRecyclerAdapter.ItemClickListener {
    final PersonalInforDialog dialog;

    PersonalInforAdapterItemListener(PersonalInforDialog personalInforDialog) {
        this.dialog = personalInforDialog;
    }

    @Override // com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter.ItemClickListener
    public void onItemClickListner(View view, int i) {
        if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
            ToastUtils.showToast(AppGlobals.appContext.getString(R.string.system_update_not_use));
            return;
        }
        this.dialog.dismiss();
        // The identity flag is true only for identity "2"; Long.parseLong throws
        // NumberFormatException on a null or non-numeric uid, and it runs after the dismiss.
        PersonalInforActivity.start(this.dialog.mContext, false, TextUtils.equals(this.dialog.mPersonalInfo.getIdentity(), "2"), Long.parseLong(this.dialog.mPersonalInfo.getUid()), 1);
    }
}
