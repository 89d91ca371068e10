/*
 * Parses the family member JSON with Gson and fills the member list. A response for page 0 builds
 * a new FamilyMemberAdapter and attaches it, while later pages append members to the existing
 * adapter. When showLoading is false, the handler shows loadingLayout on start and hides it on
 * success or failure; when it is true, it never touches that view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class FamilyMemberResponseHandler extends BaseJsonHttpResponseHandler<FamilyMemberResult> {
    final FamilyMemberFragment fragment;

    final boolean showLoading;

    FamilyMemberResponseHandler(FamilyMemberFragment fragment1, boolean showLoading1) {
        fragment = fragment1;
        showLoading = showLoading1;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FamilyMemberResult response) {
        Log.i("FamilyMemberFragment", "onSuccess");
        // parseResponse returns null for empty or unparsable JSON, so that case also ends up here
        // with the "no members" message.
        if (response == null || response.getData() == null) {
            ToastUtils.showToast("没有家族成员！");
        } else {
            // handlerResult runs before reading honor. The log is written only when there are at
            // least six honor entries.
            if (fragment.page == 0) {
                response.getData().handlerResult();
                if (response.getData().getHonor() != null && response.getData().getHonor().size() >= 6) {
                    Log.i("FamilyMemberFragment", "onSuccess" + response.getData().getHonor().get(0)
                            + response.getData().getHonor().get(1)
                            + response.getData().getHonor().get(2)
                            + response.getData().getHonor().get(3)
                            + response.getData().getHonor().get(4)
                            + response.getData().getHonor().get(5));
                }
                if (fragment.getActivity() != null) {
                    // With no activity, the adapter is not replaced, and setAdapter receives
                    // whatever memberAdapter already holds.
                    fragment.memberAdapter = new FamilyMemberAdapter(fragment.getActivity(), response, false);
                }
                fragment.listView.setAdapter(fragment.memberAdapter);
            } else {
                response.getData().handlerResult();
                if (response.getData() != null && response.getData().getMember() != null) {
                    // Appending depends on memberAdapter having been created by an earlier page 0
                    // response.
                    fragment.memberAdapter.addMembers(response.getData().getMember());
                }
            }
        }
        if (!showLoading) {
            fragment.loadingLayout.setVisibility(View.GONE);
        }
        // page increases after every success, including the "no members" case, and hasMore is
        // always set to false.
        fragment.page++;
        fragment.hasMore = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("FamilyMemberFragment", "onStart");
        if (!showLoading) {
            fragment.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FamilyMemberResult errorResponse) {
        if (!showLoading) {
            fragment.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected FamilyMemberResult parseResponse(String rawJsonData, boolean isFailure) {
        // Returns null instead of throwing when the text is empty or Gson fails.
        FamilyMemberResult result = null;
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(rawJsonData)) {
                result = gson.fromJson(rawJsonData, FamilyMemberResult.class);
            }
        } catch (Exception e) {
        }
        return result;
    }
}
