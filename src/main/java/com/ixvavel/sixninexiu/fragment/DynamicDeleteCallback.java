/*
 * Callback run after a dynamic entry is deleted. It ignores the returned code, removes the row at
 * the click listener's position, shows a toast and broadcasts "vd_delete_ok".
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class DynamicDeleteCallback implements Callbacks.CodeCallback {
    final DynamicTypeClickListener owner;

    DynamicDeleteCallback(DynamicTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void getData(int code) {
        // The bounds check stops a stale or negative position from throwing. For example, with 3
        // items position 3 does nothing, so no toast or broadcast is sent.
        if (owner.owner.adapter.getDynamicList().size() > owner.position && owner.position>=0){
            owner.owner.adapter.getDynamicList().remove(owner.position);
            owner.owner.adapter.notifyItemRemoved(owner.position);
            ToastUtils2.showToast("删除成功");
            BroadcastHelper.getInstance().send("vd_delete_ok",null);
        }
    }
}
