/*
 * Request callback that fills a PkPanel's black-list ListView. Each outcome first dismisses the
 * shared loading dialog. On success the response is stored on the panel and shown through a
 * BlackListAdapter.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.ListView;

import com.ixvavel.sixninexiu.adapter.viewholder.BlackListAdapter;
import com.ixvavel.sixninexiu.bean.PKAddBlackListItemBean;

/**
 * 获取黑名单列表
 */
class BlackListCallback implements RequestHelper.RequestCallback2 {

    final PkPanel pkPanel;
    final ListView listView;

    BlackListCallback(PkPanel pkPanel, ListView listView){
        this.pkPanel = pkPanel;
        this.listView =listView;
    }


    @Override
    public void onFailure(int statusCode, String errorResponse) {
        RequestHelper.dismissLoadingDialog();
    }

    @Override
    public void error() {
        RequestHelper.dismissLoadingDialog();
    }

    @Override
    public <T> void onSuccess(T response, String msg) {
        RequestHelper.dismissLoadingDialog();
        // The cast result is stored on the panel even when null or empty. A null response or an
        // empty data list hides the ListView instead of setting an adapter.
        pkPanel.blackListItem = (PKAddBlackListItemBean) response;
        if (response != null && pkPanel.blackListItem.getData().size() > 0) {
            listView.setAdapter(new BlackListAdapter(pkPanel.context, pkPanel.blackListItem, pkPanel));
        } else {
            listView.setVisibility(View.GONE);
        }
    }
}
