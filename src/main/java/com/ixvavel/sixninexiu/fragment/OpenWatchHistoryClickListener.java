/*
 * On click, starts SubPageActivity from HallTabFragment with the WatchHistoryFragment class in the
 * CLASSFRAMENT extra, the same key the other sub-page openers use, and then records statistics
 * event 91116.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

final class OpenWatchHistoryClickListener implements View.OnClickListener {
    final HallTabFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", WatchHistoryFragment.class);
        this.fragment.startActivity(intent);

        StatisticsUtil.recordEventWithLog("91116");
    }

    OpenWatchHistoryClickListener(HallTabFragment fragment) {
        this.fragment = fragment;
    }
}
