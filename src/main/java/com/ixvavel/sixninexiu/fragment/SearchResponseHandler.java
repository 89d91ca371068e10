/*
 * Parses the search reply into a SearchResultInfo with Gson and hands it to
 * SearchFragment.handleSearchResult. Failed requests pass null to the same method, so
 * handleSearchResult must accept null.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.SearchResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class SearchResponseHandler extends BaseJsonHttpResponseHandler<SearchResultInfo> {
    final SearchFragment fragment;

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, SearchResultInfo searchResultInfo) {
        LogUtil2.print("打印搜索结果" + str);
        fragment.handleSearchResult(searchResultInfo);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected SearchResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Returns null when the JSON is malformed, showing a toast if the fragment is attached;
        // onSuccess then passes that null on.
        Gson gson = new GsonBuilder().create();
        SearchResultInfo liveRoomInfos = null;
        try {
            liveRoomInfos = gson.fromJson(rawJsonData, SearchResultInfo.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
            if (null != fragment.getActivity()) {
                ToastUtils.showToastWithContext(fragment.getActivity(), "数据解析异常，请重试");
            }
        }
        return liveRoomInfos;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, SearchResultInfo errorResponseObject) {
        // Null tells the fragment the search failed; the stack trace is printed afterwards.
        fragment.handleSearchResult(null);
        throwable.printStackTrace();
    }

    SearchResponseHandler(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
