/*
 * Loads the guard list for GuardMeFragment2. Gson parses the reply into GuardItemInfo, and
 * onSuccess replaces the fragment's guardItems, then shows either the list or the no-data layout.
 * Success and failure both finish the pull-to-refresh and close the loading dialog first, so
 * neither indicator is left running.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.GuardItemInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class GuardListHandler extends BaseJsonHttpResponseHandler<GuardItemInfo> {
    private final GuardMeFragment2 owner;

    GuardListHandler(GuardMeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, GuardItemInfo guardItemInfo) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.refreshComplete();
        }
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
        // Null here covers both a JSON syntax error caught in parseResponse and a reply with no
        // data.
        if (guardItemInfo == null || guardItemInfo.getData() == null) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "获取失败请重试!");
            owner.showNoData();
            return;
        }
        // The list is replaced, not appended, so the view reflects only the latest reply.
        owner.guardItems.clear();
        owner.guardItems.addAll(guardItemInfo.getData());
        if (owner.guardItems.size() == 0) {
            owner.guardList.setVisibility(View.GONE);
            owner.showNoData();
        } else if (owner.getActivity() != null) {
            owner.guardList.setVisibility(View.VISIBLE);
            owner.noDataLayout.setVisibility(View.GONE);
            owner.guardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected GuardItemInfo parseResponse(String response, boolean b) throws Throwable {
        Log.i("LiveOccupySeatManager", "rawJsonData  ==  " + response);
        Gson gson = new GsonBuilder().create();
        GuardItemInfo respAdminInfo = null;
        try {
            respAdminInfo = gson.fromJson(response, GuardItemInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // The toast uses the owner's activity, while the null result still reaches onSuccess
            // and its no-data path.
            ToastUtils.showToastWithContext(owner.getActivity(), "数据解析异常，请重试");
        }
        return respAdminInfo;
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, GuardItemInfo guardItemInfo) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.refreshComplete();
        }
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
        // Failure shows the no-data view whatever guardItems already holds.
        owner.showNoData();
    }
}
