/*
 * Handles the HTTP response of a paged video-list request for an AuditVideoFragment and writes the
 * results straight into that fragment's fields. parseResponse turns the raw JSON into
 * AnchorVideoDatas with Gson, then onSuccess or onFailure receives the result. When the fragment's
 * page is 0, onSuccess replaces the list and builds a fresh adapter. On later pages it appends
 * items to the existing adapter and advances page. The fragment's page, videos, adapter and
 * listView are the shared state that every callback reads and changes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.AnchorVideoAdapter;
import com.ixvavel.sixninexiu.bean.AnchorVideoDatas;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class AnchorVideoResponseHandler extends BaseJsonHttpResponseHandler<AnchorVideoDatas> {
    final AuditVideoFragment fragment;
    /**
     * When true, onStart makes the fragment's contentView visible for this load; both finishing
     * callbacks hide it again.
     */
    final boolean isBase;

    AnchorVideoResponseHandler(AuditVideoFragment auditVideoFragment, boolean z) {
        this.fragment = auditVideoFragment;
        this.isBase = z;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable throwable, String s, AnchorVideoDatas anchorVideoDatas) {
        // Stops the list's loading state and hides contentView; page and videos are left as they
        // were, so the next request asks for the same page.
        throwable.printStackTrace();
        this.fragment.listView.stopLoading();
        this.fragment.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.isBase) {
            this.fragment.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String s, AnchorVideoDatas anchorVideoDatas) {
        this.fragment.listView.stopLoading();
        this.fragment.contentView.setVisibility(View.GONE);
        this.fragment.noDataLayout.setVisibility(View.GONE);
        // Page 0 is a first load or refresh, so the list is replaced rather than appended to; for
        // example, a first response with 10 videos sets page to 1 and leaves exactly those 10 in
        // videos.
        if (this.fragment.page == 0) {
            if (!(anchorVideoDatas == null || anchorVideoDatas.getData() == null || anchorVideoDatas.getData().getVideo() == null || anchorVideoDatas.getData().getVideo().size() <= 0) && this.fragment.getActivity() != null) {
                this.fragment.page = 1;
                this.fragment.videos.clear();
                this.fragment.videos.addAll(anchorVideoDatas.getData().getVideo());
                this.fragment.adapter = new AnchorVideoAdapter(this.fragment.getActivity(), this.fragment.videos, 0);
                this.fragment.listView.setAdapter(this.fragment.adapter);
            } else {
                // Reached on page 0 when the response, its data or its video list is null or
                // empty, or when the fragment is detached; videos is cleared, a new adapter is
                // built but not attached to listView, and the no-data layout is shown.
                this.fragment.videos.clear();
                this.fragment.adapter = new AnchorVideoAdapter(this.fragment.getActivity(), this.fragment.videos, 0);
                this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                this.fragment.noDataText.setText("暂无数据");
            }
        } else if (anchorVideoDatas == null || anchorVideoDatas.getData() == null || anchorVideoDatas.getData().getVideo() == null || anchorVideoDatas.getData().getVideo().size() == 0) {
            this.fragment.listView.setNoData(true);
            ToastUtils.showToastWithContext(this.fragment.getActivity(), "没有更多数据啦！");
        } else if (!(anchorVideoDatas.getData() == null || anchorVideoDatas.getData() == null || anchorVideoDatas.getData().getVideo() == null || anchorVideoDatas.getData().getVideo().size() == 0)) {
            // A non-empty later page moves page forward by one, for example from 1 to 2, and its
            // videos are appended to the shared list.
            this.fragment.page = this.fragment.page + 1;
            // Items are appended and the adapter notified only when an adapter already exists from
            // a first-page load.
            if (this.fragment.adapter != null) {
                this.fragment.videos.addAll(anchorVideoDatas.getData().getVideo());
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected AnchorVideoDatas parseResponse(String rawJsonData, boolean isFailure) {
        // parseResponse runs for both success and failure bodies because isFailure is not
        // consulted. Malformed JSON is logged and becomes null, which onSuccess treats as an empty
        // response.
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(rawJsonData, AnchorVideoDatas.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
