package com.ixvavel.sixninexiu.fragment;

import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.JsonBeanParser;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.ThreadUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FamilyAnchorResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final FamilyAnchorFragment owner;
    final boolean reset;

    FamilyAnchorResponseHandler(FamilyAnchorFragment owner, boolean reset) {
        this.owner = owner;
        this.reset = reset;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A reset empties anchors when the request starts, before parsing adds new rows into the
        // same list; the shown list is told at once, so it drops the rows it no longer has.
        if (reset && owner.anchors != null) {
            owner.anchors.clear();
            if (owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
        if (reset && owner.refreshLayout != null) {
            owner.refreshLayout.refreshComplete();
            owner.refreshLayout.loadMoreComplete(true);
        }
        throwable.printStackTrace();
        // With a network, failure updates the state as no data. Without one, a toast is shown and
        // the empty view appears only if the list is empty.
        if (NetworkUtils.isNetworkAvailable()) {
            RefreshStateHelper.updateStateByData(owner.stateView, owner.anchors, false);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            RefreshStateHelper.showEmptyIfNoData(owner.stateView, owner.anchors);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        Log.i("FamilyAnchorFragment", "onSuccess");
        if (reset && owner.refreshLayout != null) {
            owner.refreshLayout.refreshComplete();
            owner.refreshLayout.loadMoreComplete(true);
        }
        // pageNum is set to 1 on every success, whether or not this is a reset.
        owner.pageNum = 1;
        if (owner.getActivity() != null) {
            // The adapter is set on the UI thread. This is skipped when the fragment has no
            // activity.
            owner.getActivity().runOnUiThread(new FamilyAdapterSetterTask(this));
        }
    }

    // Parses the anchors into the fragment's list as a side effect; the result itself is unused.
    // loopj calls this on a thread of its own; the list and the state view are the page's, so it
    // runs again on the main thread, ahead of onSuccess, which loopj posts there after it.
    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtil.post(() -> parseResponse(rawJsonData, isFailure));
            return null;
        }
        Log.i("FamilyAnchorFragment", "11  rawJsonData" + rawJsonData);
        try {
            JSONObject obj = new JSONObject(rawJsonData);
            int code = obj.optInt("code");
            // A non-200 code leaves anchors and the state view untouched.
            if (200 == code) {
                JSONArray array = obj.getJSONArray("data");
                if (array.length() != 0) {
                    // Rows are appended to owner.anchors. Without a reset, they follow the rows
                    // already there.
                    JsonBeanParser.parseAnchorsWithStatus(owner.anchors, array);
                    RefreshStateHelper.updateStateByData(owner.stateView, owner.anchors, true);
                } else {
                    RefreshStateHelper.updateStateByData(owner.stateView, owner.anchors, false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            RefreshStateHelper.updateStateByData(owner.stateView, owner.anchors, false);
        }
        return null;
    }
}
