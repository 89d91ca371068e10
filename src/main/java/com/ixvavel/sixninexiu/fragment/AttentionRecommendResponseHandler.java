/*
 * Handles one request for the attention screen's followed and recommended lists on behalf of
 * AttentionFragment. It reads and writes that fragment's loading layout, refresh layout, page
 * counter, two lists, adapter and expandable list view directly. parseResponse turns the body into
 * a result with Gson, onStart picks whether the full-screen loader shows, and onSuccess or
 * onFailure then stops the refresh indicators. On a code 200 result with both lists present, a
 * refresh replaces the lists and rebuilds the adapter, while a later page appends to the same
 * lists and notifies the existing adapter.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.AttentionGroupAdapter;
import com.ixvavel.sixninexiu.bean.AttentionRecommendedResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class AttentionRecommendResponseHandler extends BaseJsonHttpResponseHandler<AttentionRecommendedResultInfo> {

    final boolean isRefresh;

    final AttentionFragment attentionFragment;

    final int requestPage;

    AttentionRecommendResponseHandler(AttentionFragment attentionFragment, int i, boolean z) {
        this.attentionFragment = attentionFragment;
        this.requestPage = i;
        this.isRefresh = z;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String rawJsonData, AttentionRecommendedResultInfo attentionRecommendedResultInfo) {
        this.attentionFragment.loadingLayout.setVisibility(View.GONE);
        if (this.attentionFragment.refreshLayout != null) {
            this.attentionFragment.refreshLayout.refreshComplete();
            this.attentionFragment.refreshLayout.setLoadMoreEnable(true);
        }
        // A null result means parsing failed and parseResponse has already shown a toast, so only
        // a non-200 code gets its own toast with the code and message.
        if (attentionRecommendedResultInfo == null || attentionRecommendedResultInfo.getCode() != 200) {
            if (attentionRecommendedResultInfo != null) {
                ToastUtils.showToastWithContext(this.attentionFragment.getActivity(), "服务器异常   code = " + attentionRecommendedResultInfo.getCode() + "  " + attentionRecommendedResultInfo.getMessage());
            }
        } else if (attentionRecommendedResultInfo.getData() != null && attentionRecommendedResultInfo.getData().getFollow() != null && attentionRecommendedResultInfo.getData().getRecommend() != null) {
            // If data or either list is null, nothing changes; if both lists are empty, the
            // no-more-data toast shows and page stays as it was.
            if (attentionRecommendedResultInfo.getData().getFollow().size() != 0 || attentionRecommendedResultInfo.getData().getRecommend().size() != 0) {
                if (this.isRefresh) {
                    // Refresh restarts paging: page becomes 1 here and each appended page adds
                    // one, so a refresh followed by two loads leaves page at 3.
                    this.attentionFragment.page = 1;
                    this.attentionFragment.followList.clear();
                    this.attentionFragment.pendingList.clear();
                    this.attentionFragment.followList.addAll(attentionRecommendedResultInfo.getData().getFollow());
                    this.attentionFragment.pendingList.addAll(attentionRecommendedResultInfo.getData().getRecommend());
                    // The new adapter holds the fragment's own list objects, so a later page only
                    // has to add to them and call notifyDataSetChanged.
                    this.attentionFragment.adapter = new AttentionGroupAdapter(this.attentionFragment.getActivity(), this.attentionFragment.followList, this.attentionFragment.pendingList);
                    this.attentionFragment.listView.setAdapter(this.attentionFragment.adapter);
                    this.attentionFragment.listView.setGroupIndicator(null);
                    // Expandable list groups start collapsed, so every group is expanded here and
                    // again after each appended page.
                    for (int group = 0; group < this.attentionFragment.adapter.getGroupCount(); group++) {
                        this.attentionFragment.listView.expandGroup(group);
                    }
                    this.attentionFragment.listView.setOnGroupClickListener(new GroupClickLockListener(this));
                } else if (this.attentionFragment.adapter != null) {
                    this.attentionFragment.page++;
                    this.attentionFragment.followList.addAll(attentionRecommendedResultInfo.getData().getFollow());
                    this.attentionFragment.pendingList.addAll(attentionRecommendedResultInfo.getData().getRecommend());
                    this.attentionFragment.adapter.notifyDataSetChanged();
                    for (int group = 0; group < this.attentionFragment.adapter.getGroupCount(); group++) {
                        this.attentionFragment.listView.expandGroup(group);
                    }
                    this.attentionFragment.listView.setOnGroupClickListener(new GroupClickDisabledListener(this));
                }
            } else {
                ToastUtils.showToastWithContext(this.attentionFragment.getActivity(), "暂没有更多数据");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The full-screen loader shows only for page 0 loaded without pull-to-refresh; for
        // example, page 0 with isRefresh true keeps it hidden, as does any other page.
        if (this.requestPage == 0 && !this.isRefresh) {
            this.attentionFragment.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            this.attentionFragment.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected AttentionRecommendedResultInfo parseResponse(String rawJsonData, boolean z) {
        // Returns null when the body is not valid JSON for the result type, after logging and
        // toasting; onSuccess then treats that null as a silent failure.
        AttentionRecommendedResultInfo info = null;
        Gson gson = new GsonBuilder().create();
        try {
            info = gson.fromJson(rawJsonData, AttentionRecommendedResultInfo.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
            ToastUtils.showToastWithContext(this.attentionFragment.getActivity(), "数据解析异常，请重试");
        }
        return info;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String rawJsonData, AttentionRecommendedResultInfo errorResponse) {
        // Failure ends the same indicators as success so they do not stay active; the lists and
        // page are left untouched.
        if (this.attentionFragment.refreshLayout != null) {
            this.attentionFragment.refreshLayout.refreshComplete();
            this.attentionFragment.refreshLayout.setLoadMoreEnable(true);
        }
        this.attentionFragment.loadingLayout.setVisibility(View.GONE);
    }
}
