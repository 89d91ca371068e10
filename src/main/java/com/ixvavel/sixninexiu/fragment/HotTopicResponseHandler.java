/*
 * Parses a paged response of hot anchors with Gson and merges it into the owning
 * HotAnchorFragment, writing its anchorList, adapter, page and refreshLayout fields directly.
 * parseResponse turns the raw JSON into MoreTypeResultInfo, returning null and showing a toast on
 * malformed JSON. onSuccess appends a non-empty hot list, advances the page and sets load-more,
 * and onFailure only ends the refresh with load-more left on.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class HotTopicResponseHandler extends BaseJsonHttpResponseHandler<MoreTypeResultInfo> {
    HotTopicResponseHandler(HotAnchorFragment fragment) {
        mFragment = fragment;
    }

    final HotAnchorFragment mFragment;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MoreTypeResultInfo response) {
        boolean noMoreData;
        // Data is appended only for code 200 with a non-empty hot list.
        if ((response != null) && (response.getCode() == 200) &&
                (response.getData() != null) &&
                (response.getData().getHot() != null) &&
                (response.getData().getHot().size() > 0)) {
            mFragment.anchorList.addAll(response.getData().getHot());

            if (mFragment.adapter != null) {
                mFragment.adapter.notifyDataSetChanged();
                // The page advances only when an adapter exists, even though the list grows either
                // way.
                ++mFragment.page;
            }
            noMoreData = true;
        } else if ((response == null) || (response.getCode() == 200)) {
            noMoreData = true;
        } else {
            // Any other code shows the server code and message and turns load-more off.
            ToastUtils.showToastWithContext(mFragment.getActivity(),
                    "服务器异常   code = " +
                            response.getCode() +
                            "  " +
                            response.getMessage());

            noMoreData = false;
        }

        if (mFragment.refreshLayout != null) {
            mFragment.refreshLayout.refreshComplete();
            mFragment.refreshLayout.setLoadMoreEnable(noMoreData);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected MoreTypeResultInfo parseResponse(String rawJsonData, boolean isFailure) {
        MoreTypeResultInfo result = null;

        Gson gsonBuilder = new GsonBuilder().create();

        try {
            result = gsonBuilder.fromJson(rawJsonData, MoreTypeResultInfo.class);
        }
        catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(mFragment.getActivity(), "数据解析异常，请重试");
        }

        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MoreTypeResultInfo errorResponse) {
        if (mFragment.refreshLayout != null) {
            mFragment.refreshLayout.refreshComplete();
            mFragment.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
