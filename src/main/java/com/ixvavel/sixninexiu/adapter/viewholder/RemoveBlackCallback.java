/*
 * Finishes a blacklist removal request for one position. Each outcome dismisses the loading dialog
 * and shows a toast through the adapter's context. On success the entry at the captured position
 * is removed from the adapter's shared list, the updated bean is passed to the PkPanel, and the
 * list view is refreshed.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import com.ixvavel.sixninexiu.common.util.RequestHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class RemoveBlackCallback implements RequestHelper.RequestCallback2 {
    final BlackListAdapter adapter;
    final int position;

    RemoveBlackCallback(BlackListAdapter adapter1, int position) {
        adapter = adapter1;
        this.position = position;
    }

    @Override
    public void onFailure(int code, String message) {
        RequestHelper.dismissLoadingDialog();
        ToastUtils.showToastWithContext(adapter.context, "移除失败：" + code);
    }

    @Override
    public void error() {
        RequestHelper.dismissLoadingDialog();
        ToastUtils.showToastWithContext(adapter.context, "移除失败：网络出现波动，请稍候重试！");
    }

    @Override
    public <T> void onSuccess(T t, String json) {
        RequestHelper.dismissLoadingDialog();
        ToastUtils.showToastWithContext(adapter.context, "移除成功！");
        // Removes by the index captured at click time, which assumes the list hasn't changed since
        // the dialog was opened.
        adapter.listBean.getData().remove(position);
        adapter.listener.setBlackListItem(adapter.listBean);
        adapter.notifyDataSetChanged();
    }
}
