/*
 * Opens a fixed web page in AdvertiseActivity when an advert in the live room chat is tapped, but
 * only while the adapter's live room is a LiveRoomChatFragment; the adapter supplies that room and
 * the activity that starts the screen.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;

class AdvertiseClickListener implements View.OnClickListener {
    final LiveRoomChatAdapter adapter;

    AdvertiseClickListener(LiveRoomChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that CommonUtil treats as too quick, so a double tap opens only one screen.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (adapter.liveRoom instanceof LiveRoomChatFragment) {

            String url = "https://www.stream.example/activity/ac2022/foolFestival/index.html";

            if (AppGlobals.currentUser != null && !TextUtils.isEmpty(url)) {

                // A signed-in user's token and scrollPosition=1 are added as a query; with no user
                // the bare page address is passed.
                url += "?token=" + AppGlobals.currentUser.getToken() + "&scrollPosition=1";

            }

            if (adapter.liveRoom instanceof LiveRoomChatFragment) {
                Intent intent = new Intent(adapter.activity, AdvertiseActivity.class);
                intent.putExtra("url", url);

                adapter.activity.startActivity(intent);
            }
        }
    }
}
