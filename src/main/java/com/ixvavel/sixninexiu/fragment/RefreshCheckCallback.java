/*
 * Pull-to-refresh handler for NotifySettingFragment whose checkCanDoRefresh always returns false,
 * so a pull never starts a refresh and onRefreshBegin has nothing to do.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;

class RefreshCheckCallback implements PtrHandler
{
    final NotifySettingFragment owner;

    RefreshCheckCallback(NotifySettingFragment obj)
    {
        owner = obj;
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        return false;
    }

    public void onRefreshBegin(PtrFrameLayout frame)
    {
    }
}
