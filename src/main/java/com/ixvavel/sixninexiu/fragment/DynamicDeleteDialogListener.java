/*
 * Confirms deletion of a dynamic post. When the dialog reports click type 1, it sends a delete
 * request for the held dynamic's id and hands the result to a DynamicDeleteListener built around
 * this object.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class DynamicDeleteDialogListener implements BaseDialog.OnClickCallback {
    final DynamicDetailFragment owner;
    final Dynamic dynamic;

    @Override
    public final void onClickType(int type) {
        if (type == 1) {
            ZalvoTiaRequestApi.getInstance().deleteDynamic(dynamic.getDynamicid(), new DynamicDeleteListener(this));
        }
    }

    DynamicDeleteDialogListener(DynamicDetailFragment owner, Dynamic dynamic) {
        this.owner = owner;
        this.dynamic = dynamic;
    }
}
