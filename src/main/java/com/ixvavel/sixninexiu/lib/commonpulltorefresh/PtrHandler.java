package com.ixvavel.sixninexiu.lib.commonpulltorefresh;

import android.view.View;

/**
 * Decides whether a pull may start a refresh, and is told when one begins.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
