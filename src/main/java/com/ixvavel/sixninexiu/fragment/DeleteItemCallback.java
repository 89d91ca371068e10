/*
 * Runs once a delete request for a dynamic item returns: it removes the item from the owner
 * adapter's data, refreshes the list and shows a deletion-succeeded toast. The code argument is
 * not read.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

final class DeleteItemCallback implements Callbacks.CodeCallback {

    final DeleteDynamicDialogClickListener listener;

    DeleteItemCallback(DeleteDynamicDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void getData(int code) {
        // The data index is one less than listener.position, while the notify calls below use
        // listener.position unchanged.
        listener.owner.getAdapter().getDynamicData().remove(listener.position - 1);
        // An emptied list gets a full refresh. Otherwise the removed row and the rows after it are
        // rebound; for example, position 3 with 5 items left gives a range start of 3 and a count
        // of 2.
        if (listener.owner.getAdapter().getDynamicData().size() == 0) {
            listener.owner.getAdapter().notifyDataSetChanged();
        } else {
            listener.owner.getAdapter().notifyItemRemoved(listener.position);
            RecyclerView.Adapter adapter = listener.owner.getAdapter();
            adapter.notifyItemRangeChanged(listener.position,
                    listener.owner.getAdapter().getDynamicData().size() - listener.position);
        }
        ToastUtils2.showToast("删除成功");
    }
}
