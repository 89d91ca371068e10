package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.res.Resources;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler2;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

import m.b.a.e_2;

/**
 * Loads one page of dynamics into the fragment's shared list. The page counter advances after
 * every success.
 */
public final class DynamicListHandler extends JsonResponseHandler2<DynamicResultInfo> {
    final AttentionUserDynamicFragment fragment;
    public void onSuccess(int statusCode, @e_2 String status, @e_2 String message, @e_2 DynamicResultInfo data) {
        StringBuilder logBuilder = new StringBuilder("推荐-动态数据 : index : ");
        List<Dynamic> dataList;
        String logText;
        logBuilder.append(AttentionUserDynamicFragment.getDynamicPage(this.fragment)).append(" , size : ");
        // The log shows size -1 when the body or its list is null.
        if (data != null && (dataList = data.getData()) != null) {
            logText = String.valueOf(dataList.size());
        } else {
            logText = "-1";
        }
        logBuilder.append(logText);
        LogUtil2.log("AttentionUserDynamicFragment : ", logBuilder.toString());
        // Page 0 is a fresh load, so the old list is cleared before adding; later pages append.
        if (AttentionUserDynamicFragment.getDynamicPage(this.fragment) == 0) AttentionUserDynamicFragment.getDynamicList(this.fragment).clear();
        if (data != null) {
            dataList = data.getData();
            if (dataList != null) AttentionUserDynamicFragment.getDynamicList(this.fragment).addAll(dataList);
        }
        // The first page goes through updateLoadState; later pages only refresh the adapter.
        if(AttentionUserDynamicFragment.getDynamicPage(this.fragment) == 0)
            this.fragment.updateLoadState(null, true);
        else AttentionUserDynamicFragment.refreshAdapter(this.fragment);
        // The counter advances even for an empty or null page, so the next request asks for the
        // following page.
        AttentionUserDynamicFragment.setDynamicPage(this.fragment, AttentionUserDynamicFragment.getDynamicPage(this.fragment) + 1);
    }

    public void onFailure(int statusCode, @e_2 String status) {
        // Only a first-page failure changes the view. A later failure leaves the list and counter
        // alone, so the same page is asked for again.
        if (AttentionUserDynamicFragment.getDynamicPage(this.fragment) == 0) {
            this.fragment.updateLoadState(null, true);
            StateView stateView = (StateView) this.fragment._$_findCachedViewById(R.id.sv_state_view);
            if (stateView != null) {
                // Stays null when the context or its resources are gone.
                String emptyText = null;
                Context context = this.fragment.getContext();
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        emptyText = resources.getString(R.string.empty_no_network);
                    }
                }
                stateView.setEmptyText(emptyText);
            }
        }
    }

     DynamicListHandler(AttentionUserDynamicFragment fragment) {
        this.fragment = fragment;
    }
}
