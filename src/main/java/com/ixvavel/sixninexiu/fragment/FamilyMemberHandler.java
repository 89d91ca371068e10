/*
 * Parses one page of family members with Gson and merges it into FamilyManagerMemberFragment. Page
 * 0 builds a fresh FamilyMemberAdapter and binds it to the member list; later pages append honors
 * and members to the existing adapter. After either step the fragment's members and gradeLabels
 * are read back from the adapter. Unless the request is silent, the loading layout is shown in
 * onStart and hidden on success or failure.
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

class FamilyMemberHandler extends BaseJsonHttpResponseHandler<FamilyMemberResult> {

    final FamilyManagerMemberFragment owner;
    /**
     * When true, onStart, onSuccess and onFailure all leave the loading layout untouched.
     */
    final boolean silent;
    final int pageIndex;

    FamilyMemberHandler(FamilyManagerMemberFragment owner, boolean silent, int pageIndex) {
        this.owner = owner;
        this.silent = silent;
        this.pageIndex = pageIndex;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FamilyMemberResult result) {
        if (result == null) {
            AppUtils.logMessage("没有家族成员！");
        } else {
            // A page-0 reply without data falls into the later-page branch and only reports that
            // there are no members.
            if (pageIndex == 0 && result.getData() != null) {// 加载第1页成员列表
                result.getData().handlerResult();
                // With no attached activity the adapter cannot be built, so page 0 leaves the list
                // as it was.
                if(owner.getActivity()!=null){
                    owner.memberAdapter = new FamilyMemberAdapter(owner.getActivity(), result, true);
                    owner.members = owner.memberAdapter.getMembers();
                    owner.gradeLabels = owner.memberAdapter.getHonors();
                    owner.memberListView.setAdapter(owner.memberAdapter);
                }
            } else {// 加载后续页成员列表
                // Later pages rely on the adapter created by page 0 already being set.
                if (result.getData() != null) {
                	result.getData().handlerResult();
                    if (result.getData().getHonor() != null) {
                        owner.memberAdapter.addHonors(result.getData().getHonor());
                    }

                    if (result.getData().getMember() != null) {
                        owner.memberAdapter.addMembers(result.getData().getMember());
                        owner.members = owner.memberAdapter.getMembers();
                        owner.gradeLabels = owner.memberAdapter.getHonors();
                    }
                } else {
                    AppUtils.logMessage("没有家族成员！");
                }

            }
        }
        // These paging updates follow any parsed reply, a null result included, so the page
        // advances (e.g. 2 to 3) even when no members came back; onFailure leaves them unchanged.
        if (!silent) {
            owner.loadingLayout.setVisibility(View.GONE);
        }
        owner.canLoadMore = true;
        owner.page = owner.page + 1;
        owner.isRefreshing = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!silent) {
            owner.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected FamilyMemberResult parseResponse(String responseBody, boolean isFailure) {
        try {
            Gson gson = new Gson();
            // An empty body or any Gson exception yields null, which onSuccess reports as no
            // family members.
            return !TextUtils.isEmpty(responseBody) ? gson.fromJson(responseBody, FamilyMemberResult.class) : null;
        } catch (Exception execption) {
            return null;
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, FamilyMemberResult honor_member_anchorResult) {
        if (!silent) {
            owner.loadingLayout.setVisibility(View.GONE);
        }

    }
}
