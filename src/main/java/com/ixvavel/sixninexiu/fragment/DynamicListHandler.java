/*
 * Handles the JSON response for one page of dynamic posts in AttentionListFragment2. The
 * fragment's dynamic page counter decides whether the result replaces its list or extends it. On
 * success it logs the page index and item count, clears the list when the page is 0, appends any
 * returned items, updates the view, and advances the page by one. On failure only the first page
 * reacts: it updates the load state and sets the state view's empty text to a no-network string.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.res.Resources;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DynamicListHandler extends OkHttpJsonResponseHandler<DynamicResultInfo> {
    final AttentionListFragment2 fragment;
    public void onSuccess(int statusCode, @Nullable String status, @Nullable String message, @Nullable DynamicResultInfo data) {
        StringBuilder logBuilder = new StringBuilder("推荐-动态数据 : index : ");
        List<Dynamic> dataList;
        String logText;
        logBuilder.append(this.fragment.getDynamicPage()).append(" , size : ");
        // The logged size is -1 when either the result or its list is null, so a missing payload
        // can be told apart from an empty page of size 0.
        if (data != null && (dataList = data.getData()) != null) {
            logText = String.valueOf(dataList.size());
        } else {
            logText = "-1";
        }
        logBuilder.append(logText);
        LogUtil2.log("AttentionListFragment2 : ", logBuilder.toString());
        // Clearing only on page 0 makes a first-page load a full replace, while later pages keep
        // the existing items and append to them.
        if (this.fragment.getDynamicPage() == 0) this.fragment.getDynamicList().clear();
        if (data != null) {
            dataList = data.getData();
            if (dataList != null) this.fragment.getDynamicList().addAll(dataList);
        }
        // The page counter must still hold the old value here, which is why the increment comes
        // last. Page 0 goes through updateLoadState so the state view is recomputed, while later
        // pages only refresh the adapter.
        if(this.fragment.getDynamicPage() == 0)
            this.fragment.updateLoadState(null, true);
        else this.fragment.refreshAdapter();
        // The counter advances even when the page returned no items, so a successful page 0 always
        // leaves the next request at page 1.
        this.fragment.setDynamicPage(this.fragment.getDynamicPage() + 1);
    }

    public void onFailure(int statusCode, @Nullable String status) {
        // Failures on later pages change nothing, so the list and page counter stay as they were.
        if (this.fragment.getDynamicPage() == 0) {
            this.fragment.updateLoadState(null, true);
            StateView stateView = (StateView) this.fragment._$_findCachedViewById(R.id.sv_state_view);
            if (stateView != null) {
                // The text stays null when the fragment has no context or the context has no
                // resources.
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

     DynamicListHandler(AttentionListFragment2 fragment) {
        this.fragment = fragment;
    }
}
