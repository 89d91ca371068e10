/*
 * Pull-to-refresh handler for ReadHistoryFragment that always refuses to start a refresh; its
 * onRefreshBegin does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;

class NoRefreshHandler implements PtrHandler {

    final ReadHistoryFragment fragment;

    NoRefreshHandler(ReadHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        //禁止加载数据
        return false;
    }
}
