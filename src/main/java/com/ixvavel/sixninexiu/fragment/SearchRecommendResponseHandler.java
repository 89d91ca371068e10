/*
 * Runs the search screen's recommendation request: the body is logged and parsed with Gson. Both
 * outcomes end in SearchFragment.handleRecommendResult, which gets the parsed result on success
 * and null on failure.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.SearchRecommendResult;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class SearchRecommendResponseHandler extends BaseJsonHttpResponseHandler<SearchRecommendResult> {

    final SearchFragment searchFragment;

    SearchRecommendResponseHandler(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String rawJsonData, SearchRecommendResult response) {
        // response can be null here as well when parsing failed, so handleRecommendResult sees
        // null for both a bad body and a failed request.
        searchFragment.handleRecommendResult(response);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String rawJsonData, SearchRecommendResult
            errorResponse) {
        th.printStackTrace();
        searchFragment.handleRecommendResult(null);
    }

    @Override
    protected SearchRecommendResult parseResponse(String rawJsonData, boolean isFailure) {
        LogUtil2.printLog("SearchFragment", "rawJsonData" + rawJsonData);
        SearchRecommendResult response = null;
        Gson gson = new GsonBuilder().create();
        try {
            response = gson.fromJson(rawJsonData, SearchRecommendResult.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
            ToastUtils.showToastWithContext(searchFragment.getActivity(), "数据解析异常，请重试");
        }
        return response;
    }
}
