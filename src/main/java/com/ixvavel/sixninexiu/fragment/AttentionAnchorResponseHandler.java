/*
 * Parses the followed-anchor list reply and writes the result into AttentionAnchorListFragment's
 * shared fields. It then stops both spinners and shows either the content or the empty state.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * One page of followed anchors for AttentionAnchorListFragment. A first load (isLoad) replaces the
 * list; later pages are appended. page advances after each non-empty page, and an empty list shows
 * the empty tip.
 */
class AttentionAnchorResponseHandler extends TextHttpResponseHandler {
    final AttentionAnchorListFragment fragment;
    /**
     * True for the initial request from onCreateView, false for load-more requests.
     */
    final boolean isLoad;

    AttentionAnchorResponseHandler(AttentionAnchorListFragment fragment, boolean isLoad) {
        this.fragment = fragment;
        this.isLoad = isLoad;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A failed request keeps the loaded rows and page. The empty tip appears only when nothing
        // has been loaded yet.
        finishRefresh();
        if (fragment.anchors.isEmpty()) {
            fragment.showEmptyTip();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        finishRefresh();
        try {
            JSONObject json = new JSONObject(responseString);
            // A reply whose code is not 200 leaves the list and page unchanged, but still reaches
            // the state check below.
            if (json.optInt("code") == 200) {
                JSONArray data = json.optJSONArray("data");
                // A missing data array gives a null page, which is treated like an empty one.
                List<AttentionAnchorBean.AnchorInfo> page = data == null ? null : new Gson().fromJson(data.toString(),
                        new TypeToken<List<AttentionAnchorBean.AnchorInfo>>() {
                        }.getType());
                // Example: a first load with 20 items clears the list, sets page to 0 and then to
                // 1. A load-more with 20 more sets page to 2, and an empty load-more leaves it at
                // 2.
                if (isLoad) {
                    fragment.anchors.clear();
                    fragment.page = 0;
                }
                if (page != null && !page.isEmpty()) {
                    fragment.anchors.addAll(page);
                    fragment.page++;
                }
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Parse errors are only logged, and the state view is still updated from the list as
            // it stands.
            e.printStackTrace();
        }
        if (fragment.anchors.isEmpty()) {
            fragment.showEmptyTip();
        } else if (fragment.stateView != null) {
            fragment.stateView.showContent();
        }
    }

    /**
     * The same handler serves pull-down and pull-up, so both indicators are stopped whichever one
     * started the request.
     */
    private void finishRefresh() {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
            fragment.refreshLayout.finishLoadMore();
        }
    }
}
