/*
 * Loads the list of users guarding the current user for GuardMeFragment. onStart can clear the
 * fragment's current list, and parseResponse decodes the body with Gson. onSuccess and onFailure
 * both end the pull-to-refresh, then either install the new list in a new adapter or show the
 * no-data view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.GuardMeAdapter;
import com.ixvavel.sixninexiu.bean.MyGuardInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class MyGuardListHandler extends BaseJsonHttpResponseHandler<MyGuardInfo> {
    final GuardMeFragment owner;
    final boolean clearBeforeLoad;
    public void onStart() {
        super.onStart();
        // With clear set, the old items are dropped before the request runs; on success the list
        // is later replaced, not refilled.
        if (clearBeforeLoad && owner.dataList != null) {
            owner.dataList.clear();
        }
    }

    protected MyGuardInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = (new GsonBuilder()).create();
        MyGuardInfo info = null;

        try {
            info = gson.fromJson(rawJsonData, MyGuardInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON shows a parse-error toast and yields null, so onSuccess then takes
            // its null branch and shows a failure toast as well.
            ToastUtils.showToastWithContext(AppGlobals.appContext, "数据解析异常，请重试");
            return info;
        }
        return info;
    }

    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyGuardInfo response) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.refreshComplete();
        }
        if (response != null) {
            if (200 == response.getCode()) {
                // A 200 code with a null or empty list counts as no data.
                if (response.getData() == null || response.getData().size() <= 0) {
                    owner.showNoData();
                } else {
                    // Each success builds a new adapter over the response's list instead of
                    // updating the existing one.
                    owner.dataList = response.getData();
                    owner.guardAdapter = new GuardMeAdapter(owner.getActivity(), owner.dataList);
                    owner.guardList.setAdapter(owner.guardAdapter);
                    owner.noDataLayout.setVisibility(View.GONE);
                }
            } else {
                // A non-200 code shows the code and server message, but leaves the list and the
                // no-data view as they were.
                ToastUtils.showToastWithContext(owner.getActivity(),"服务器异常   code = " + response.getCode() + "  " + response.getMessage());
            }
        } else {
            ToastUtils.showToastWithContext(owner.getActivity(),"获取守护我的列表失败,请重试!");
            owner.showNoData();
        }

    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonResponse, MyGuardInfo errorResponse) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.refreshComplete();
        }
        ToastUtils.showToastWithContext(owner.getActivity(),"获取守护我的列表失败,请重试!");
        owner.showNoData();
    }

    MyGuardListHandler(GuardMeFragment fragment, boolean clear) {
        this.owner = fragment;
        this.clearBeforeLoad = clear;
    }
}
