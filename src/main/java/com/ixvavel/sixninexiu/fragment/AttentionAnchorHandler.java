/*
 * Receives a page of followed anchors for UserAttentionFragment and merges it into the fragment's
 * anchors list and adapter. The refresh flag given at construction picks between replacing the
 * list and appending to it, and either way the fragment's page counter goes up once data arrives.
 * The refresh layout is stopped on both success and failure. An empty list in either path sends
 * the fragment to showEmptyState.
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

class AttentionAnchorHandler extends BaseJsonHttpResponseHandler<AttentionAnchorBean> {
    private final UserAttentionFragment owner;
    private final boolean refresh;

    AttentionAnchorHandler(UserAttentionFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, AttentionAnchorBean response) {
        // Finishing both refresh and load-more here ends the indicator even when the reply is
        // rejected below.
        if (owner.refreshLayout != null) {
            owner.refreshLayout.finishRefresh();
            owner.refreshLayout.finishLoadMore(true);
        }
        if (response != null && 200 == response.getCode()) {
            // A 200 reply without data returns early, leaving page, list and views unchanged.
            if (response.getData() == null) return;
            if (refresh) {
                // page only advances after a usable reply, so a failed request asks for the same
                // page again.
                owner.page++;
                owner.anchors.clear();
                if (response.getData() != null) {
                    owner.anchors.addAll(response.getData());
                    owner.adapter.setItems(owner.anchors);
                }
                if (owner.anchors != null && owner.anchors.size() > 0) {
                    if (owner.stateView != null) {
                        owner.stateView.showContent();
                    }
                } else {
                    owner.showEmptyState();
                }
            } else {
                // Appending needs the adapter; without one the page is not counted and nothing is
                // added.
                if (owner.adapter == null) return;
                owner.page++;
                if (response.getData() != null) {
                    owner.anchors.addAll(response.getData());
                    owner.adapter.setItems(owner.anchors);
                }
            }
        } else if (owner.anchors == null || owner.anchors.size() <= 0) {
            owner.showEmptyState();
        }
    }

    @Override
    protected AttentionAnchorBean parseResponse(String response, boolean b) throws Throwable {
        Gson gson = new GsonBuilder().create();
        AttentionAnchorBean attentionAnchorBean = null;
        try {
            attentionAnchorBean = gson.fromJson(response, AttentionAnchorBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(AppGlobals.appContext, "数据解析异常，请重试");
        }
        return attentionAnchorBean;
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, AttentionAnchorBean attentionAnchorBean) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.finishRefresh();
            owner.refreshLayout.finishLoadMore(true);
        }
        ToastUtils.showToastWithContext(owner.getActivity(), "获取管理员列表失败,请重试!");
        // Failure always calls showEmptyState, even when anchors already holds rows.
        owner.showEmptyState();
    }
}
