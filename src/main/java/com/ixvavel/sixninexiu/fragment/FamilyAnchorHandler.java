package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.JsonBeanParser;
import com.ixvavel.sixninexiu.common.util.ThreadUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads family anchors page by page. parseResponse appends them to the fragment's anchors list (on
 * the main thread), so a successful result only triggers a notify and the page step.
 */
class FamilyAnchorHandler extends BaseJsonHttpResponseHandler <BaseResultInfo> {
    final FamilyAnchorFragment familyFragment;

    FamilyAnchorHandler(FamilyAnchorFragment fragment) {
        familyFragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo result) {
        // The same refresh layout calls run in onSuccess, so they happen whether or not the
        // request worked.
        if (familyFragment.refreshLayout != null) {
            familyFragment.refreshLayout.refreshComplete();
            familyFragment.refreshLayout.loadMoreComplete(true);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo result) {
        if (familyFragment.refreshLayout != null) {
            familyFragment.refreshLayout.refreshComplete();
            familyFragment.refreshLayout.loadMoreComplete(true);

        }
        if (result != null) {
            if (familyFragment.getActivity() != null) {
                familyFragment.getActivity().runOnUiThread(new NotifyDataTask(this));
            }
            // pageNum advances only when parsing returned a result, so a failed page is requested
            // again.
            familyFragment.pageNum++;
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) {
        Log.i("FamilyAnchorFragment", "rawJsonData" + rawJsonData);

        JSONArray array;
        try {
            JSONObject bodyJson = new JSONObject(rawJsonData);
            int code = bodyJson.optInt("code");
            if (200 != code) {
                return null;
            }
            array = bodyJson.getJSONArray("data");
        } catch (Exception e) {
            return null;
        }
        try {
            // loopj calls this on a thread of its own; the page's list takes the rows on the main
            // thread, ahead of onSuccess's notify, which loopj posts there after this.
            ArrayList<AnchorInfo> page = new ArrayList<>();
            JsonBeanParser.appendAnchors(page, array);
            ThreadUtil.runOnUiThread(() -> familyFragment.anchors.addAll(page));
            return new BaseResultInfo();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
