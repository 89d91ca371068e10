/*
 * Pull-to-refresh handler for AudienceFragment: resets page to 0 and reloads the audience as a
 * refresh, after which the response handler sets page to 1.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class AudienceRefreshListener extends PtrDefaultHandler {

    final AudienceFragment owner;

    AudienceRefreshListener(AudienceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.page = 0;
        owner.loadAudience(true);
    }
}
