/*
 * Turns a dialog choice into a delete request. It keeps the owning fragment, the Dynamic item and
 * its list position. When the dialog reports type 1, it asks ZalvoTiaRequestApi to delete that
 * item by its id.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DynamicTypeClickListener
        implements BaseDialog.OnClickCallback {
    final PersonalDynamicFragment owner;
    final Dynamic dynamic;
    final int position;

    @Override
    public void onClickType(int i) {
        // type 1 confirms deletion
        if (i == 1) {
            // Any other type is ignored. The DynamicDeleteCallback receives this listener and,
            // with it, the owner, item and position.
            ZalvoTiaRequestApi.getInstance().deleteDynamic(dynamic.getDynamicid(), new DynamicDeleteCallback(this));
        }
    }

    DynamicTypeClickListener(PersonalDynamicFragment personaldynamicfragment, Dynamic dynamic1, int i) {
        owner = personaldynamicfragment;
        dynamic = dynamic1;
        position = i;
    }
}
