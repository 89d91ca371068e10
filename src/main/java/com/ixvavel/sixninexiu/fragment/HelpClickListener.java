package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * Help icon of LoveGroupFragment's title bar: opens the true-love club page (the same page
 * RealLoveFragment opens from the anchor name), without a room.
 */
class HelpClickListener implements View.OnClickListener {
    final LoveGroupFragment fragment;

    HelpClickListener(LoveGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped so the page is not opened twice.
        if (fragment.getActivity() == null || CommonUtil.isQuickClick()) return;
        String url = "https://www.liveshow.example/mobileapp/mobile_love";
        if (AppGlobals.currentUser != null) {
            url += "?token=" + AppGlobals.currentUser.getToken();
        }
        Intent intent = new Intent(fragment.getActivity(), AdvertiseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "真爱团");
        intent.putExtra("advertiseMentTitle", "真爱团");
        intent.putExtra("noShare", true);
        fragment.startActivity(intent);
    }
}
