/*
 * Click handler for an AlertDialog button in LoveGroupFragment: it dismisses the dialog, then
 * opens the fragment's pay dialog with the rid of the list entry it was built with.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.bean.TrueLoveAnchor;

class TrueLoveAnchorClickListener implements View.OnClickListener {
    final LoveGroupFragment fragment;
    final AlertDialog alertDialog;
    final TrueLoveAnchor.DataBean.ListBean bean;

    TrueLoveAnchorClickListener(LoveGroupFragment trueLoveFragment2, AlertDialog alertDialog, TrueLoveAnchor.DataBean.ListBean listBean) {
        this.fragment = trueLoveFragment2;
        this.alertDialog = alertDialog;
        this.bean = listBean;
    }

    @Override
    public void onClick(View v) {
        this.alertDialog.dismiss();
        this.fragment.openPayDialog(this.bean.getRid());
    }
}
