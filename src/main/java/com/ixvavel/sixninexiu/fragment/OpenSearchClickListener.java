/*
 * On click, starts SubPageActivity with the SearchFragment class passed as the CLASSFRAMENT extra,
 * then logs statistics event 91100 once the activity start has been requested.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class OpenSearchClickListener implements View.OnClickListener {

    final LiveHallFragment fragment;

    OpenSearchClickListener(LiveHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                SubPageActivity.class);
        // A Class object is Serializable, so it can travel as an Intent extra.
        intent.putExtra("CLASSFRAMENT",
                SearchFragment.class);
        fragment.startActivity(intent);
        StatisticsUtil.recordEventWithLog("91100");
    }
}
