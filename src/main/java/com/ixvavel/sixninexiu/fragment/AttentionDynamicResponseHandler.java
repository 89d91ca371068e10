package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler2;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Page 0 replaces the dynamic list; an empty or failed page 0 loads the hall list instead. Later
 * pages append.
 */
public final class AttentionDynamicResponseHandler extends JsonResponseHandler2<DynamicResultInfo> {
    final AttentionListFragment2 owner;

    AttentionDynamicResponseHandler(AttentionListFragment2 attentionListFragment2) {
        this.owner = attentionListFragment2;
    }

    @Override
    public void onFailure(int i, @Nullable String str) {
        // Only a failed first page shows the network error and loads the hall list. Failures on
        // later pages are ignored.
        if (AttentionListFragment2.getDynamicPage(this.owner) == 0) {
            AttentionListFragment2.loadHallList(this.owner);
            StateView stateView = (StateView) this.owner._$_findCachedViewById(R.id.sv_state_view);
            if (stateView != null) {
                String str2;
                Context context = this.owner.getContext();
                // With no context or resources, showNetworkError receives null text.
                if (context == null || context.getResources() == null) {
                    str2 = null;
                } else {
                    str2 = context.getResources().getString(R.string.empty_no_network);
                }
                stateView.showNetworkError(str2);
            }
        }
    }

    @Override
    public void onSuccess(int i, @Nullable String str, @Nullable String str2, @Nullable DynamicResultInfo dynamicResultInfo) {
        StringBuilder append = new StringBuilder().append("关注-动态数据 : index : ").append(AttentionListFragment2.getDynamicPage(this.owner)).append(" size : ");
        List<Dynamic> data = dynamicResultInfo != null ? dynamicResultInfo.getData() : null;
        // Logs the page index and the item count, or -1 when there is no data.
        LogUtil2.log("AttentionUserDynamicFragment : ", append.append(data instanceof List ? Integer.valueOf(data.size()) : "-1").toString());
        // A non-200 status, null body or null data loads the hall list on page 0 and is ignored on
        // later pages.
        if (i != 200 || dynamicResultInfo == null || dynamicResultInfo.getData() == null) {
            if (AttentionListFragment2.getDynamicPage(this.owner) == 0) {
                AttentionListFragment2.loadHallList(this.owner);
            }
        } else if (AttentionListFragment2.getDynamicPage(this.owner) == 0) {
            AttentionListFragment2.getDynamicList(this.owner).clear();
            // A non-empty first page sets the hall-list flag, advances the counter and immediately
            // calls loadDynamicPage again.
            if (dynamicResultInfo.getData().size() > 0) {
                AttentionListFragment2.getDynamicList(this.owner).addAll(dynamicResultInfo.getData());
                AttentionListFragment2.setHallListEmpty(this.owner, true);
                AttentionListFragment2 attentionListFragment2 = this.owner;
                AttentionListFragment2.setDynamicPage(attentionListFragment2, AttentionListFragment2.getDynamicPage(attentionListFragment2) + 1);
                AttentionListFragment2.loadDynamicPage(this.owner, null, true, 1, null);
                return;
            }
            // An empty first page leaves the list cleared and loads the hall list.
            AttentionListFragment2.loadHallList(this.owner);
        } else {
            // Later pages are appended even when empty. The counter advances only on a non-empty
            // page.
            AttentionListFragment2.getDynamicList(this.owner).addAll(dynamicResultInfo.getData());
            if (dynamicResultInfo.getData().size() > 0) {
                AttentionListFragment2 attentionListFragment22 = this.owner;
                AttentionListFragment2.setDynamicPage(attentionListFragment22, AttentionListFragment2.getDynamicPage(attentionListFragment22) + 1);
            }
            AttentionListFragment2.refreshAdapter(this.owner);
        }
    }
}
