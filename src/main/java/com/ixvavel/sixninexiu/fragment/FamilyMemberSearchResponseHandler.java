/*
 * Turns the member-search JSON into a FamilyMemberResult and loads it into
 * FamilyMemberSearchFragment. Page 0 replaces owner.members and creates or refreshes the adapter,
 * and later pages append to owner.members. Every success, even with a null result, then advances
 * owner.page and clears owner.requesting. silent leaves the loading view untouched for the whole
 * request.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

class FamilyMemberSearchResponseHandler extends BaseJsonHttpResponseHandler<FamilyMemberResult> {
    final FamilyMemberSearchFragment owner;
    final boolean silent;

    FamilyMemberSearchResponseHandler(FamilyMemberSearchFragment owner, boolean silent) {
        this.owner = owner;
        this.silent = silent;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FamilyMemberResult response) {
        if (response != null) {
            // Page 0 is a fresh search. The adapter is built once and reused through setMembers
            // afterwards, and nothing is shown if the activity is gone.
            if (owner.page == 0) {
                owner.members = response.getData().getMember();
                if (owner.getActivity() != null) {
                    if (owner.adapter == null) {
                        owner.adapter = new FamilyMemberAdapter(owner.getActivity(), response, false);
                        response.getData().handlerResult();
                        owner.listView.setAdapter(owner.adapter);
                    } else {
                        owner.adapter.setMembers(response.getData().getMember());
                        response.getData().handlerResult();
                        if (owner.getActivity() != null) {
                            owner.getActivity().runOnUiThread(new NotifyAdapterTask(this));
                        }
                    }
                }

            } else {
                // Later pages are appended one by one and the list is refreshed on the UI thread;
                // a result without data adds nothing.
                if (response.getData() != null) {
                    List<FamilyMemberInfo> dataMembers = response.getData().getMember();
                    for (int i = 0; i < dataMembers.size(); i++) {
                        owner.members.add(dataMembers.get(i));
                    }
                    response.getData().handlerResult();
                    if (owner.getActivity() != null) {
                        owner.getActivity().runOnUiThread(new MemberNotifyRunnable(this));
                    }
                }

            }
        } else {
            if (owner.page == 0) {
                AppUtils.logMessage("未找到家族成员!");
            }
        }
        if (!silent) {
            owner.loadingView.setVisibility(View.GONE);
        }
        // Runs even when response is null, so an unparsed reply still moves on to the next page.
        owner.page++;
        owner.requesting = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!silent) {
            owner.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected FamilyMemberResult parseResponse(String rawJsonData, boolean isFailure) {
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(rawJsonData)) {
                return gson.fromJson(rawJsonData, FamilyMemberResult.class);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Only hides the loading view; page and requesting keep their values.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FamilyMemberResult errorResponse) {
        if (!silent) {
            owner.loadingView.setVisibility(View.GONE);
        }
    }
}
