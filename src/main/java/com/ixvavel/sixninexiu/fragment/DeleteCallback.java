/*
 * After a delete succeeds, removes the entry at the owner's position from the adapter's list and
 * notifies only that row's removal; the code argument is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class DeleteCallback implements Callbacks.CodeCallback {
    final DiscoveryDeleteCallback owner;

    DeleteCallback(DiscoveryDeleteCallback owner) {
        this.owner = owner;
    }

    public void getData(int code) {
        owner.fragment.adapter.getDynamicList().remove(owner.position);
        owner.fragment.adapter.notifyItemRemoved(owner.position);
        ToastUtils2.showToast("删除成功");
    }
}
