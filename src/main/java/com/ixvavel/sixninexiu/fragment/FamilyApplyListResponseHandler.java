/*
 * Checks the family apply list for FamilyManagerFragment and toggles its audit dot. parseResponse
 * returns null for an empty body and swallows any parse exception. A null result or a null data
 * list leaves the dot as it was. onFailure does nothing, so network errors also leave the dot
 * unchanged.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.FamilyManagerResult;

import cz.msebera.android.httpclient.Header;

class FamilyApplyListResponseHandler extends BaseJsonHttpResponseHandler<FamilyManagerResult> {
    final FamilyManagerFragment fragment;

    FamilyApplyListResponseHandler(FamilyManagerFragment FamilyManagerFragment) {
        super();
        this.fragment = FamilyManagerFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FamilyManagerResult response) {
        // For example, a data list of 3 entries makes the dot visible and an empty list hides it.
        if (response != null && response.getData() != null) {
            if (response.getData().size() != 0) {
                this.fragment.auditDot.setVisibility(View.VISIBLE);
            } else {
                this.fragment.auditDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected FamilyManagerResult parseResponse(String rawJsonData, boolean isFailure) {
        FamilyManagerResult familyManagerResult = null;
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(rawJsonData)) {
                familyManagerResult = gson.fromJson(rawJsonData, FamilyManagerResult.class);
            }
        } catch (Exception e) {
        }
        return familyManagerResult;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FamilyManagerResult response) {
    }
}
