/*
 * Loads the manager list for MyManagerFragment and writes that fragment's items, pageIndex,
 * adapter and layouts. The isRefresh flag fixed at construction decides whether a successful page
 * replaces the list with a new ManagerAdapter or is appended to the existing adapter. onStart
 * clears the list for a refresh before any result arrives. onSuccess and onFailure both first hide
 * the loading layout, end the refresh layout and dismiss the loading dialog, and then either fill
 * the list or show the no-data view. parseResponse decodes the raw JSON with Gson.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.ManagerAdapter;
import com.ixvavel.sixninexiu.bean.MyManagerInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class ManagerListResponseHandler extends BaseJsonHttpResponseHandler<MyManagerInfo> {
    final MyManagerFragment fragment;
    final boolean isRefresh;

    ManagerListResponseHandler(MyManagerFragment fragment, boolean isRefresh) {
        super();
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs when the request starts, so a refresh empties items and resets pageIndex to 1
        // before the result arrives. It is skipped while items is still null.
        if (this.isRefresh && this.fragment.items != null) {
            this.fragment.items.clear();
            this.fragment.pageIndex = 1;
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyManagerInfo response) {
        this.fragment.loadingLayout.setVisibility(View.GONE);
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.refreshComplete();
            this.fragment.refreshLayout.loadMoreComplete(true);
        }
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        // A missing response, or any code other than 200, ends in showNoData. The toast with the
        // code and message appears only when items already hold entries and the response is
        // non-null.
        if (response == null || 200 != response.getCode()) {
            if (this.fragment.items == null || this.fragment.items.size() <= 0) {
                this.fragment.showNoData();
            } else {
                if (response != null) {
                    ToastUtils.showToastWithContext(this.fragment.getActivity(), "服务器异常   code = " + response.getCode() + "  " + response.getMessage());
                }
                this.fragment.showNoData();
            }
        } else if (response.getData() != null && response.getData().getList().size() != 0) {
            // After a refresh pageIndex goes from 1 to 2. items then points at the response's own
            // list, so a new adapter is built instead of calling notifyDataSetChanged.
            if (this.isRefresh) {
                this.fragment.pageIndex++;
                this.fragment.items.clear();
                this.fragment.items = response.getData().getList();
                this.fragment.adapter = new ManagerAdapter(this.fragment.getContext(), this.fragment.items, this.fragment);
                this.fragment.listView.setAdapter(this.fragment.adapter);
            } else if (this.fragment.adapter == null) {
                return;
            } else {
                this.fragment.pageIndex++;
                this.fragment.items.addAll(response.getData().getList());
                this.fragment.adapter.notifyDataSetChanged();
            }
            this.fragment.noDataLayout.setVisibility(View.GONE);
        } else {
            // For an empty or missing list, a toast is shown in either case. A refresh then shows
            // the no-data view, while a load-more hides it and keeps the current items.
            ToastUtils.showToastWithContext(this.fragment.getActivity(), "暂没有更多数据");
            if (this.isRefresh) {
                this.fragment.showNoData();
            } else {
                this.fragment.noDataLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MyManagerInfo errorResponse) {
        this.fragment.loadingLayout.setVisibility(View.GONE);
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.refreshComplete();
            this.fragment.refreshLayout.loadMoreComplete(true);
        }
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        // Every failure shows the error toast and then showNoData, even when earlier pages are on
        // screen.
        ToastUtils.showToastWithContext(this.fragment.getActivity(), "获取管理员列表失败,请重试!");
        this.fragment.showNoData();
    }

    @Override
    protected MyManagerInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        MyManagerInfo customFollowinfo = null;
        try {
            return gson.fromJson(rawJsonData, MyManagerInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON shows a toast and yields null, which onSuccess then handles as a
            // missing response.
            ToastUtils.showToastWithContext(AppGlobals.appContext, "数据解析异常，请重试");
            return customFollowinfo;
        }
    }
}
