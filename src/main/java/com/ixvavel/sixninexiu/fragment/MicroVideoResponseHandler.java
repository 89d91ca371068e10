/*
 * Handles a page request of the short video hall. The body is parsed into MicroVideoAttentionBean,
 * and a code of 200 appends the returned videos to the fragment's videoList and advances its page.
 * Every outcome stops the list's loading indicator. The failure path and a code-200 success then
 * show the empty view only when the list has no items.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.VideoHallAdapter;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;

import cz.msebera.android.httpclient.Header;

class MicroVideoResponseHandler
        extends BaseJsonHttpResponseHandler<MicroVideoAttentionBean> {
    final ShortVideoHallFragment fragment;

    MicroVideoResponseHandler(ShortVideoHallFragment shortVideoFragment) {
        this.fragment = shortVideoFragment;
    }

    @Override
    protected MicroVideoAttentionBean parseResponse(String rawJsonData, boolean isFailure)
            throws Throwable {
        Gson gson = new GsonBuilder().create();
        MicroVideoAttentionBean microPeopleBaen = null;
        // Malformed JSON yields null, which onSuccess treats like a non-200 response: only the
        // loading state is reset.
        try {
            microPeopleBaen = gson.fromJson(rawJsonData, MicroVideoAttentionBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return microPeopleBaen;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MicroVideoAttentionBean errorResponse) {
        // Existing items stay; only the loading indicator and the empty view change.
        this.fragment.recyclerView.finishLoading();
        if ((fragment.videoList == null) || (fragment.videoList.size() <= 0)) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MicroVideoAttentionBean response) {
        this.fragment.recyclerView.finishLoading();
        this.fragment.recyclerView.setIsLoadMore(false);
        if ((response != null) && (response.getCode() == 200)) {
            // The adapter is built on the first successful page and reused afterwards, wrapping
            // the same videoList that later pages are appended to.
            if (fragment.videoAdapter == null) {
                fragment.videoAdapter = new VideoHallAdapter(fragment.videoList, fragment, fragment.getActivity());
                fragment.recyclerView.setAdapter(fragment.videoAdapter);
            }
            // Any non-null data list, even an empty one, is appended and advances page by one.
            if ((response.getData() != null) && (response.getData().size() >= 0)) {
                fragment.videoList.addAll(response.getData());
                fragment.videoAdapter.notifyDataSetChanged();
                fragment.page += 1;
            }
            if ((fragment.videoList == null) || (fragment.videoList.size() <= 0)) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
