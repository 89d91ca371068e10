/*
 * Pull-to-refresh handler for a FamilyManagerAuditFragment that turns the gesture off.
 * checkCanDoRefresh always answers false, and onRefreshBegin has no work to do.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;

class PullRefreshListener
        implements PtrHandler {
    final FamilyManagerAuditFragment owner;

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
    }

    PullRefreshListener(FamilyManagerAuditFragment familymanagerauditfragment) {
        owner = familymanagerauditfragment;
    }
}
