/*
 * Dialog callback for deleting a dynamic from DiscoveryFragment. Type 1 sends deleteDynamic with
 * the dynamic's id and a DeleteCallback built from this object. Type 2 and any other value return
 * without a request. Because this object is handed to DeleteCallback, its fragment, dynamic and
 * position reach the response.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DiscoveryDeleteCallback implements BaseDialog.OnClickCallback {
    final Dynamic dynamic;
    final int position;
    final DiscoveryFragment fragment;

    DiscoveryDeleteCallback(DiscoveryFragment discoveryDynamicFragment, Dynamic dynamic, int i) {
        this.fragment = discoveryDynamicFragment;
        this.dynamic = dynamic;
        this.position = i;
    }

    @Override // com.ixvavel.sixninexiu.view.dialog.BaseDialog.OnClickCallback
    public void onClickType(int i) {
        switch (i) {
            case 1:
                ZalvoTiaRequestApi.getInstance().deleteDynamic(this.dynamic.getDynamicid(), new DeleteCallback(this));
                return;
            case 2:
            default:
                return;
        }
    }
}
