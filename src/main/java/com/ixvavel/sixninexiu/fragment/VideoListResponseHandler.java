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

/**
 * Loads pages of anchor videos into VideoAuditFragment's pull-to-refresh list. parseResponse turns
 * the body into AnchorVideoDatas with Gson. onSuccess then either fills the first page or appends
 * a later one, using the fragment's page counter to tell them apart. onStart and onFailure handle
 * the loading layout and end the refresh.
 */
class VideoListResponseHandler extends BaseJsonHttpResponseHandler<AnchorVideoDatas> {
    final VideoAuditFragment fragment;
    final boolean showLoading;

    VideoListResponseHandler(VideoAuditFragment videoAuditFragment, boolean z) {
        this.fragment = videoAuditFragment;
        this.showLoading = z;
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onSuccess(int i, Header[] headerArr, String str, AnchorVideoDatas anchorVideoDatas) {
        // Every success hides both overlays and ends the refresh before the data is looked at.
        this.fragment.loadingLayout.setVisibility(View.GONE);
        this.fragment.noDataLayout.setVisibility(View.GONE);
        this.fragment.listView.refreshComplete();
        // For page 0, an empty or missing list, or a detached fragment, shows the no-data layout
        // and keeps page at 0. For example, 10 videos replace the list, set page to 1 and install
        // a new adapter.
        if (this.fragment.page == 0) {
            if (anchorVideoDatas == null || anchorVideoDatas.getData() == null || anchorVideoDatas.getData().getVideo() == null || anchorVideoDatas.getData().getVideo().size() <= 0 || this.fragment.getActivity() == null) {
                this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                this.fragment.noDataText.setText("暂无数据");
                return;
            }
            this.fragment.page = 1;
            this.fragment.videos.clear();
            this.fragment.videos.addAll(anchorVideoDatas.getData().getVideo());
            this.fragment.adapter = new AnchorVideoAdapter(this.fragment.getActivity(), this.fragment.videos, 1);
            this.fragment.listView.setAdapter(this.fragment.adapter);
            return;
        }
        // For later pages, 5 new videos raise page from 1 to 2 and are appended. An empty reply
        // sets the list's no-data state, shows a toast and leaves page unchanged.
        if (anchorVideoDatas != null && anchorVideoDatas.getData() != null && anchorVideoDatas.getData().getVideo() != null && anchorVideoDatas.getData().getVideo().size() != 0) {
            if (anchorVideoDatas != null && anchorVideoDatas.getData() != null && anchorVideoDatas.getData() != null && anchorVideoDatas.getData().getVideo() != null && anchorVideoDatas.getData().getVideo().size() != 0) {
                this.fragment.page++;
                // page is raised before this check, so it still advances when no adapter exists.
                if (this.fragment.adapter != null) {
                    this.fragment.videos.addAll(anchorVideoDatas.getData().getVideo());
                    this.fragment.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            return;
        }
        this.fragment.listView.setNoData(true);
        ToastUtils.showToastWithContext(this.fragment.getActivity(), "没有更多数据啦！");
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler, com.loopj.android.http.AsyncHttpResponseHandler
    public void onStart() {
        super.onStart();
        // The loading layout appears only for requests made with showLoading; a pull refresh
        // without it relies on the list's own indicator.
        if (this.showLoading) {
            this.fragment.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected AnchorVideoDatas parseResponse(String str, boolean z) {
        AnchorVideoDatas anchorVideoDatas;
        Gson create = new GsonBuilder().create();
        try {
            anchorVideoDatas = create.fromJson(str, AnchorVideoDatas.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            anchorVideoDatas = null;
        }
        return anchorVideoDatas;
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, AnchorVideoDatas anchorVideoDatas) {
        // On failure, the loading layout is hidden and the refresh ends, but the no-data layout
        // and page are left as they were.
        th.printStackTrace();
        this.fragment.listView.refreshComplete();
        this.fragment.loadingLayout.setVisibility(View.GONE);
    }
}
