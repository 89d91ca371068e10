/*
 * Handles the paged reply for the notification settings anchor list and drives the owner
 * fragment's loading, list and empty views. position 0 marks the first load, which shows the
 * loading layout and builds a fresh AnchorListAdapter. Any other position is a load-more, which
 * appends to anchorList and notifies the existing adapter. Gson parses the body into a result
 * object before onSuccess runs, and pageIndex advances only when a page brings data.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.AnchorListAdapter;
import com.ixvavel.sixninexiu.bean.FocusAnchorMsgSettingResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class FocusAnchorMsgSettingHandler extends BaseJsonHttpResponseHandler<FocusAnchorMsgSettingResultInfo> {
	final NotifySettingFragment owner;

	final int position;

	FocusAnchorMsgSettingHandler(NotifySettingFragment owner, int position){
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onStart() {
		// Only the first load shows the full loading layout; load-more keeps it hidden.
		if (position == 0) {
			owner.loadingLayout.setVisibility(View.VISIBLE);
		} else {
			owner.loadingLayout.setVisibility(View.GONE);
		}
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FocusAnchorMsgSettingResultInfo response) {
		owner.loadingLayout.setVisibility(View.GONE);
		if (owner.ptrFrameLayout != null) {
			owner.ptrFrameLayout.loadMoreComplete(true);
		}
		if (response != null && response.getCode() == 200) {
			if (response.getData() != null && response.getData().size() > 0) {

				owner.ptrFrameLayout.setVisibility(View.VISIBLE);
				// pageIndex moves on only for a non-empty page, so after an empty reply the next
				// request asks for the same page.
				owner.pageIndex += 1;
				if (position == 0) {
					owner.anchorList.addAll(response.getData());
					 owner.anchorAdapter = new AnchorListAdapter(owner.getActivity(), owner.anchorList);
					owner.listView.setAdapter(owner.anchorAdapter);
				} else {
					if (owner.anchorList != null) {
						owner.anchorList.addAll(response.getData());
						owner.anchorAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// An empty first page hides the list and shows noDataView. An empty later page
				// only shows a toast.
				if (position == 0) {
					owner.ptrFrameLayout.setVisibility(View.GONE);
					owner.noDataView.setVisibility(View.VISIBLE);
				} else {
					ToastUtils.showToastWithContext(owner.getActivity(), "没有更多数据");
				}
			}
		} else {
			// A null response gets no toast here. A JSON syntax error has already shown one in
			// parseResponse.
			if (response != null) {
				ToastUtils.showToastWithContext(owner.getActivity(), "错误值：" + response.getCode() + response.getMessage());
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FocusAnchorMsgSettingResultInfo errorResponse) {
		if (owner.ptrFrameLayout != null) {
			owner.ptrFrameLayout.loadMoreComplete(true);
		}
		owner.loadingLayout.setVisibility(View.GONE);
		ToastUtils.showToastWithContext(owner.getActivity(), "网络异常，请求数据失败");
	}

	@Override
	protected FocusAnchorMsgSettingResultInfo parseResponse(String rawJsonData, boolean isFailure) {
		Gson gson = new GsonBuilder().create();
		try {
			return gson.fromJson(rawJsonData, FocusAnchorMsgSettingResultInfo.class);
		} catch (JsonSyntaxException e) {
			// The handler returns null instead of throwing, and that null reaches onSuccess or
			// onFailure as the parsed response.
			e.printStackTrace();
			ToastUtils.showToastWithContext(owner.getActivity(), "数据解析异常，请重试");
			return null;
		}
	}
}
