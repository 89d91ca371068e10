/*
 * Callback for a refresh request, passed a RefreshLayout marked never null.
 */
package com.ixvavel.sixninexiu.lib.smartrefresh.listener;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
