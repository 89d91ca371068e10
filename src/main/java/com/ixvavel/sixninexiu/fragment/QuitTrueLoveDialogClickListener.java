/*
 * Callback for the quit-true-love dialog: only button type 2 calls setLoveFans on the host's
 * fragment with the rid of the host's bean, and other types do nothing here.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class QuitTrueLoveDialogClickListener implements BaseDialog.OnClickCallback {
    final QuitTrueLoveClickListener host;

    @Override
    public void onClickType(int type) {
        if (type == 2)
            host.fragment.setLoveFans(host.bean.getRid());

    }

    QuitTrueLoveDialogClickListener(QuitTrueLoveClickListener host) {
        this.host = host;
    }
}
