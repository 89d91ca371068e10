/*
 * Async HTTP handler for a search request: loopj's BaseJsonHttpResponseHandler calls parseResponse
 * to turn the raw JSON into a SearchResultInfo with Gson, then passes the result to onSuccess or
 * onFailure. A success with a non-empty list fills the ListView through AddBlackListAdapter, and
 * an empty or missing result hides the list. A failure cancels the loading dialog if it is showing
 * and prints the stack trace.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.SearchResultInfo;
import com.ixvavel.sixninexiu.adapter.AddBlackListAdapter;

import cz.msebera.android.httpclient.Header;

class SearchResultHandler extends BaseJsonHttpResponseHandler<SearchResultInfo> {
    final PkPanel owner;
    final ListView listView;
    final Dialog dialog;

    SearchResultHandler(PkPanel panel, ListView resultListView, Dialog loadingDialog) {
        this.owner = panel;
        this.listView = resultListView;
        this.dialog = loadingDialog;
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SearchResultInfo errorResponse) {
        if ((this.dialog != null) && (this.dialog.isShowing()))
            this.dialog.cancel();
        throwable.printStackTrace();
    }

    public void onStart() {
        super.onStart();
    }

    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SearchResultInfo response) {
        // Each link is checked in order, so a null response, data or list, or a list of size 0,
        // hides the list instead of throwing.
        if ((response != null) && (response.getData() != null) && (response.getData().getList() != null) && (response.getData().getList().size() > 0)) {
            AddBlackListAdapter adapter = new AddBlackListAdapter(this.owner.context, response);
            this.listView.setAdapter(adapter);
            return;
        }
        // INVISIBLE keeps the list's space in the layout while hiding its rows.
        this.listView.setVisibility(View.INVISIBLE);
    }

    protected SearchResultInfo parseResponse(String rawJsonData, boolean isFailure)
            throws Throwable {
        SearchResultInfo result = null;
        Gson gson = new GsonBuilder().create();
        try {
            result = gson.fromJson(rawJsonData, SearchResultInfo.class);
            return result;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToastWithContext(this.owner.context, "数据解析异常，请重试");
        }
        return result;
    }
}
