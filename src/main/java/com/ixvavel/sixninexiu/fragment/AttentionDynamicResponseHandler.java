/*
 * Handles a page of the follow feed for AttentionListFragment2, using the fragment's dynamicPage
 * counter and dynamicList as shared state. On the first page, a failure, a non-200 status, null
 * data or an empty list falls back to loading the hall list. A non-empty first page replaces the
 * list, advances the counter and updates the load state. Later pages append, advance the counter
 * only when data came back, and then refresh the adapter.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AttentionDynamicResponseHandler extends OkHttpJsonResponseHandler<DynamicResultInfo> {
    final AttentionListFragment2 owner;

    AttentionDynamicResponseHandler(AttentionListFragment2 attentionListFragment2) {
        this.owner = attentionListFragment2;
    }

    @Override
    public void onFailure(int i, @Nullable String str) {
        // Errors on later pages change nothing: the list and the counter stay as they are.
        if (this.owner.getDynamicPage() == 0) {
            this.owner.loadHallList();
            StateView stateView = (StateView) this.owner._$_findCachedViewById(R.id.sv_state_view);
            if (stateView != null) {
                String errorText;
                Context context = this.owner.getContext();
                // A detached fragment has no context, and in that case a null text is passed to
                // showNetworkError.
                if (context == null || context.getResources() == null) {
                    errorText = null;
                } else {
                    errorText = context.getResources().getString(R.string.empty_no_network);
                }
                stateView.showNetworkError(errorText);
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String json, @Nullable String message, @Nullable DynamicResultInfo dynamicResultInfo) {
        StringBuilder append = new StringBuilder().append("关注-动态数据 : index : ").append(this.owner.getDynamicPage()).append(" size : ");
        List<Dynamic> data = dynamicResultInfo != null ? dynamicResultInfo.getData() : null;
        // Logs -1 as the size when the body or its data is null.
        LogUtil2.log("AttentionListFragment2 : ", append.append(data instanceof List ? Integer.valueOf(data.size()) : "-1").toString());
        // Any status other than 200 counts as a failure, even when a body was parsed.
        if (statusCode != 200 || dynamicResultInfo == null || dynamicResultInfo.getData() == null) {
            if (this.owner.getDynamicPage() == 0) {
                this.owner.loadHallList();
            }
        } else if (this.owner.getDynamicPage() == 0) {
            this.owner.getDynamicList().clear();
            if (dynamicResultInfo.getData().size() > 0) {
                this.owner.getDynamicList().addAll(dynamicResultInfo.getData());
                this.owner.setHallListEmpty(true);
                AttentionListFragment2 attentionListFragment2 = this.owner;
                attentionListFragment2.setDynamicPage(attentionListFragment2.getDynamicPage() + 1);
                // The first page returns here without calling refreshAdapter, so redrawing is left
                // to updateLoadState.
                this.owner.updateLoadState(null, true);
                return;
            }
            this.owner.loadHallList();
        } else {
            // An empty later page appends nothing and leaves the counter unchanged, but the
            // adapter is still refreshed.
            this.owner.getDynamicList().addAll(dynamicResultInfo.getData());
            if (dynamicResultInfo.getData().size() > 0) {
                AttentionListFragment2 attentionListFragment22 = this.owner;
                attentionListFragment22.setDynamicPage(attentionListFragment22.getDynamicPage() + 1);
            }
            this.owner.refreshAdapter();
        }
    }
}
