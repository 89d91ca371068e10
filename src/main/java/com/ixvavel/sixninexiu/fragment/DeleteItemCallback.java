package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

/**
 * Removes the deleted video from the list once the delete call returns.
 */
final class DeleteItemCallback implements Callbacks.CodeCallback {

    final DeleteItemListener listener;

    DeleteItemCallback(DeleteItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final void getData(int code) {
        // Runs whatever code is passed; the list index is position - 1.
        VideoListFragment.getAdapter(listener.fragment).getDataList().remove(listener.position - 1);
        // An empty list gets a full refresh; otherwise the removed row is animated and the rows
        // after it are rebound.
        if (VideoListFragment.getAdapter(listener.fragment).getDataList().size() == 0) {
            VideoListFragment.getAdapter(listener.fragment).notifyDataSetChanged();
        } else {
            VideoListFragment.getAdapter(listener.fragment).notifyItemRemoved(listener.position);
            RecyclerView.Adapter adapter = VideoListFragment.getAdapter(listener.fragment);
            adapter.notifyItemRangeChanged(listener.position,
                    VideoListFragment.getAdapter(listener.fragment).getDataList().size() - listener.position);
        }
        ToastUtils2.showToast("删除成功");
    }
}
