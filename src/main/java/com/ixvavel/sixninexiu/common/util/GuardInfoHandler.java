/*
 * Loads the guard list for a LiveOccupySeatManager. onStart shows the loading layout. onSuccess
 * hides it, shows the add-guard button, and refills guardEntities from a code-200 result before
 * rebuilding the grid. onFailure hides both views. dataLoaded is true while the request runs and
 * stays true only after a code-200 success.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.GuardGridAdapter;
import com.ixvavel.sixninexiu.bean.GuardResultInfo;

import cz.msebera.android.httpclient.Header;

class GuardInfoHandler extends BaseJsonHttpResponseHandler<GuardResultInfo> {
    final LiveOccupySeatManager owner;

    GuardInfoHandler(LiveOccupySeatManager liveOccupySeatManager) {
        this.owner = liveOccupySeatManager;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, GuardResultInfo guardResultInfo) {
        this.owner.loadingLayout.setVisibility(View.GONE);
        this.owner.addGuardButton.setVisibility(View.VISIBLE);
        // The list is cleared before the result is checked, so a null or non-200 result leaves
        // guardEntities empty.
        this.owner.guardEntities.clear();
        if (guardResultInfo != null) {
            if (guardResultInfo.getCode() == 200) {
                this.owner.dataLoaded = true;
                this.owner.guardEntities.addAll(guardResultInfo.getData());
                this.owner.refreshGuards();
                LiveOccupySeatManager liveOccupySeatManager = this.owner;
                // Each success builds a new adapter over the same guardEntities list. The list
                // height is fitted only after the adapter is attached, so the measurement covers
                // the new rows.
                liveOccupySeatManager.guardAdapter = new GuardGridAdapter(liveOccupySeatManager.context, this.owner.guardEntities, 6, R.color.white);
                this.owner.guardListView.setAdapter(this.owner.guardAdapter);
                this.owner.fitListViewHeight(this.owner.guardListView);
                return;
            }
            // On a non-200 code the user sees a failure toast. A null result instead fails
            // silently, with no toast.
            ToastUtils.showToastWithContext(this.owner.context, "初始化信息失败，请重试");
            this.owner.dataLoaded = false;
            return;
        }
        this.owner.dataLoaded = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.owner.loadingLayout.setVisibility(View.VISIBLE);
        // dataLoaded is set to true as soon as the request starts. onSuccess or onFailure then
        // sets its final value.
        this.owner.dataLoaded = true;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, GuardResultInfo guardResultInfo) {
        this.owner.loadingLayout.setVisibility(View.GONE);
        this.owner.addGuardButton.setVisibility(View.GONE);
        this.owner.dataLoaded = false;
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected GuardResultInfo parseResponse(String str, boolean z) throws Throwable {
        // Same parsing rule as for base results: malformed JSON is printed and becomes null, and
        // onSuccess then marks the load as failed.
        Gson create = new GsonBuilder().create();
        try {
            return create.fromJson(str, GuardResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
