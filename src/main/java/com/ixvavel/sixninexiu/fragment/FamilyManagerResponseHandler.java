/*
 * Loads pages of family members for FamilyManagerAuditFragment and fills its list. The owner's
 * page counter picks the path: page 0 builds a new FamilyManagerAuditAdapter and sets it on the
 * list, and later pages append to the existing adapter. Every success increments page, even when
 * the body was null. The refresh flag decides whether the full loading view is shown in onStart
 * and hidden again on success or failure. Load-more is marked complete on both outcomes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.FamilyManagerAuditAdapter;
import com.ixvavel.sixninexiu.bean.FamilyManagerResult;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

class FamilyManagerResponseHandler extends BaseJsonHttpResponseHandler<FamilyManagerResult> {

    final FamilyManagerAuditFragment owner;

    /**
     * True for a pull-to-refresh load; in that case the loading overlay is never touched.
     */
    final boolean refresh;

	FamilyManagerResponseHandler(FamilyManagerAuditFragment owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!refresh) {
			owner.loadingView.setVisibility(View.VISIBLE);
		}
	}

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FamilyManagerResult response) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.loadMoreComplete(true);
        }
        if (response != null) {
            if (owner.page == 0) {
				if (owner.getActivity() != null) {
                    // A new adapter is built only while the fragment is attached to an activity;
                    // page still advances below either way.
                    owner.adapter = new FamilyManagerAuditAdapter(owner.getActivity(), response.getData(),
							owner.type, owner.familyId);
                    owner.listView.setAdapter(owner.adapter);
                }
            } else {
                if (response.getData() != null) {
                    // Null data on a later page leaves the list as it is, but page is still
                    // advanced.
                    owner.adapter.addData(response.getData());
                }
            }
        } else {
            AppUtils.logMessage("没有家族成员！");
        }
		if (!refresh) {
			owner.loadingView.setVisibility(View.GONE);
		}
		// Also runs after a null body: page 0 with a null reply moves to 1, so the next load
		// appends instead of building a new adapter.
		owner.page++;
    }

    @Override
    protected FamilyManagerResult parseResponse(String rawJsonData, boolean isFailure) {
		FamilyManagerResult res = null;
		try {
			Gson gson = new Gson();
			// Empty text gives null.
			if (!TextUtils.isEmpty(rawJsonData)) {
				res = gson.fromJson(rawJsonData, FamilyManagerResult.class);
			}
		} catch (Exception e) {
			// Parse errors are wrapped and rethrown instead of yielding null, so a malformed body
			// goes to onFailure rather than to onSuccess.
			throw new RuntimeException(e);
		}
		return res;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FamilyManagerResult errorResponse) {
        if (owner.refreshLayout != null) {
			owner.refreshLayout.loadMoreComplete(true);
        }
		// A failure leaves page unchanged, so the next load asks for the same page again.
		if (!refresh) {
			owner.loadingView.setVisibility(View.GONE);
		}
    }

}
