/*
 * Parses the fan list reply for FansListFragment and applies it. A null result or a code other
 * than 200 shows the empty tip, and empty data shows it only on a refresh. A refresh replaces
 * fansList, while a load-more appends to it. page grows by one only when items arrive and are
 * stored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class FansListResponseHandler extends BaseJsonHttpResponseHandler<AttentionAnchorBean> {
    final FansListFragment fragment;
    final boolean isRefresh;


    FansListResponseHandler(FansListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AttentionAnchorBean response) {
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.finishRefresh();
            // Both indicators are stopped on every reply, whichever one started the request.
            this.fragment.refreshLayout.finishLoadMore(true);
        }
        if (this.fragment.stateView != null) {
            this.fragment.stateView.showContent();
        }
        if ((response == null) || (200 != response.getCode())) {
            this.fragment.showEmptyTip();
        } else if ((response.getData() == null) || (response.getData().size() == 0)) {
            if (this.isRefresh) {
                this.fragment.showEmptyTip();
            } else {
                // An empty later page keeps the rows already shown.
                this.fragment.stateView.showContent();
            }
        } else if (this.isRefresh) {
            this.fragment.page += 1;
            this.fragment.fansList.clear();
            this.fragment.fansList.addAll(response.getData());
            this.fragment.adapter.setItems(this.fragment.fansList);
        } else {
            // Without an adapter, a load-more result is dropped and page stays unchanged.
            if (this.fragment.adapter == null) {
                return;
            }
            this.fragment.page += 1;
            this.fragment.fansList.addAll(response.getData());
            this.fragment.adapter.setItems(this.fragment.fansList);
        }

    }

    @Override
    protected AttentionAnchorBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // A JsonSyntaxException shows a toast and returns null, which onSuccess turns into the
        // empty tip.
        AttentionAnchorBean anchorBase = null;
        Gson gson = new GsonBuilder().create();
        try {
            anchorBase = gson.fromJson(rawJsonData, AttentionAnchorBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(AppGlobals.appContext, "数据解析异常，请重试");
        }
        return anchorBase;
    }

    /**
     * A network or HTTP failure shows a toast and the empty tip, whichever page was requested.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AttentionAnchorBean response) {
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.finishRefresh();
            this.fragment.refreshLayout.finishLoadMore(true);
        }
        if (this.fragment.stateView != null) {
            this.fragment.stateView.showContent();
        }
        ToastUtils.showToastWithContext(this.fragment.getActivity(), "获取管理员列表失败,请重试!");
        this.fragment.showEmptyTip();
    }
}
