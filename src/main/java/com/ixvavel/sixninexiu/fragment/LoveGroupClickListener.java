/*
 * Click listener for a love-group fragment that opens the in-app web page activity on a fixed page
 * and title with sharing turned off. Clicks are dropped when the fragment is detached or when
 * CommonUtil reports a quick repeated click.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

class LoveGroupClickListener implements View.OnClickListener {
    final LoveGroupFragment fragment;

    LoveGroupClickListener(LoveGroupFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null)
            return;
        if (CommonUtil.isQuickClick())
            return;
        Intent intent = new Intent(fragment.getActivity(), AdvertiseActivity.class);
        String url = "https://www.liveshow.example/mobileapp/mobile_love";
        intent.putExtra("url", url);
        intent.putExtra("title", "真爱团");
        intent.putExtra("advertiseMentTitle", "真爱团");
        intent.putExtra("noShare", true);
        fragment.startActivity(intent);
    }

}
