/*
 * Receives one page of family member search results and merges it into a
 * FamilyManagerMemberSearchFragment's adapter. Page 0 either builds the adapter or replaces its
 * members, and later pages append honors and members. After each merge, the fragment's members and
 * gradeList are read back from the adapter. The loading view is shown on start and hidden at the
 * end only when showProgress is false. parseResponse yields null instead of throwing on an empty
 * or unparsable body.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

class ManagerMemberSearchHandler extends BaseJsonHttpResponseHandler<FamilyMemberResult> {
    final FamilyManagerMemberSearchFragment owner;
    final boolean showProgress;
    final int page;

    ManagerMemberSearchHandler(FamilyManagerMemberSearchFragment fragment, boolean showProgress, int page) {
        super();
        owner = fragment;
        this.showProgress = showProgress;
        this.page = page;
    }

    @Override
    public void onSuccess(int statusCode, Header[] header, String response, FamilyMemberResult result) {
        if (result != null) {
            // Page 0 is a fresh search: handlerResult runs on the data first, and nothing is set
            // up while the fragment has no activity.
            if (page == 0 && result.getData() != null) {
                result.getData().handlerResult();
                if (owner.getActivity() != null) {
                    if (owner.memberAdapter == null) {
                        owner.memberAdapter = new FamilyMemberAdapter(owner.getActivity(), result, true);
                        owner.members = owner.memberAdapter.getMembers();
                        owner.gradeList = owner.memberAdapter.getHonors();
                        owner.memberList.setAdapter(owner.memberAdapter);
                    } else {
                        owner.memberAdapter.setMembers(result.getData().getMember());
                        owner.members = owner.memberAdapter.getMembers();
                        owner.gradeList = owner.memberAdapter.getHonors();
                        if (owner.getActivity() != null)
                            owner.getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
                    }
                }
            } else if (result.getData() != null) {
                // Later pages call into memberAdapter directly, so page 0 must have built it.
                // Honors and members are appended only when present.
                result.getData().handlerResult();
                if (result.getData().getHonor() != null)
                    owner.memberAdapter.addHonors(result.getData().getHonor());
                if (result.getData().getMember() != null) {
                    owner.memberAdapter.addMembers(result.getData().getMember());
                    owner.members = owner.memberAdapter.getMembers();
                    owner.gradeList = owner.memberAdapter.getHonors();
                }
            }
        } else if (page == 0) {
            AppUtils.logMessage("未找到家族成员！");
        }
        if (!showProgress)
            owner.loadingLayout.setVisibility(View.GONE);
        // After any success, including a null result, loading is re-enabled, the page counter
        // advances and hasMore is cleared.
        owner.loadEnabled = true;
        owner.page++;
        owner.hasMore = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!showProgress)
            owner.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected FamilyMemberResult parseResponse(String response, boolean isFailure) {
        FamilyMemberResult result = null;
        Gson gson = null;
        try {
            gson = new Gson();
            if (!TextUtils.isEmpty(response)) {
                result = gson.fromJson(response, FamilyMemberResult.class);
            } else {
                result = null;
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, FamilyMemberResult result) {
        // On failure, page, loadEnabled and hasMore stay as they were; only the loading view is
        // hidden.
        if (!showProgress)
            owner.loadingLayout.setVisibility(View.GONE);
    }
}
