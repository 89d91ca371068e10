/*
 * Dialog callback that asks to delete one dynamic of AttentionListFragment2. Only click type 1
 * sends deleteDynamic with the dynamic's id; other types do nothing. The listener hands itself to
 * DeleteItemCallback, so its owner, dynamic and position are reachable from the response.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class DeleteDynamicDialogClickListener implements BaseDialog.OnClickCallback {
    final AttentionListFragment2 owner;
    final Dynamic dynamic;
    final int position;

    @Override
    public final void onClickType(int type) {
        if (type == 1) {
            ZalvoTiaRequestApi.getInstance().deleteDynamic(this.dynamic.getDynamicid(), new DeleteItemCallback(this));
        }

   }

    DeleteDynamicDialogClickListener(AttentionListFragment2 owner, Dynamic dynamic, int position) {
        this.owner = owner;
        this.dynamic = dynamic;
        this.position = position;
   }
}
