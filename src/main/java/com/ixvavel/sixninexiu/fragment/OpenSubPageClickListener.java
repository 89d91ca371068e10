/*
 * Opens the search screen on click by starting SubPageActivity with the SearchFragment class under
 * the "CLASSFRAMENT" extra, then records stat event 91100.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

final class OpenSubPageClickListener implements View.OnClickListener {
    final HallTabFragment owner;

    OpenSubPageClickListener(HallTabFragment hallTabFragment) {
        this.owner = hallTabFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.getActivity(), SubPageActivity.class);
        // The Class object is passed as a Serializable extra, since Class implements Serializable.
        intent.putExtra("CLASSFRAMENT", SearchFragment.class);
        this.owner.startActivity(intent);
        StatisticsUtil.recordEventWithLog("91100");
    }
}
