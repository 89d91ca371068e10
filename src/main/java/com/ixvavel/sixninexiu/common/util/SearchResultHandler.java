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

    SearchResultHandler(PkPanel paramPkPanel, ListView paramListView, Dialog paramDialog) {
        this.owner = paramPkPanel;
        this.listView = paramListView;
        this.dialog = paramDialog;
    }

    public void onFailure(int paramInt, Header[] paramArrayOfHeader, Throwable paramThrowable, String paramString, SearchResultInfo paramSearchResultInfo) {
        if ((this.dialog != null) && (this.dialog.isShowing()))
            this.dialog.cancel();
        paramThrowable.printStackTrace();
    }

    public void onStart() {
        super.onStart();
    }

    public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString, SearchResultInfo paramSearchResultInfo) {
        if ((paramSearchResultInfo != null) && (paramSearchResultInfo.getData() != null) && (paramSearchResultInfo.getData().getList() != null) && (paramSearchResultInfo.getData().getList().size() > 0)) {
            AddBlackListAdapter localBlackListAdapter = new AddBlackListAdapter(this.owner.context, paramSearchResultInfo);
            this.listView.setAdapter(localBlackListAdapter);
            return;
        }
        this.listView.setVisibility(View.INVISIBLE);
    }

    protected SearchResultInfo parseResponse(String paramString, boolean paramBoolean)
            throws Throwable {
        SearchResultInfo localSearchResultInfo = null;
        Gson localGson = new GsonBuilder().create();
        try {
            localSearchResultInfo = localGson.fromJson(paramString, SearchResultInfo.class);
            return localSearchResultInfo;
        } catch (JsonSyntaxException localJsonSyntaxException) {
            localJsonSyntaxException.printStackTrace();
            ToastUtil2.showToastWithContext(this.owner.context, "数据解析异常，请重试");
        }
        return localSearchResultInfo;
    }
}
