package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.os.Bundle;

import com.ixvavel.sixninexiu.fragment.MbPlayLiveRoomFragment;

/**
 * The anchor's live room: hosts MbPlayLiveRoomFragment. Push routing and the system messages
 * look for this name among the open activities to tell that the user is live.
 */
public class MBPlayLiveRoomActivity extends SubPageActivity {

    public static void start(Context context, Bundle bundle) {
        context.startActivity(createIntent(context, MBPlayLiveRoomActivity.class, bundle, MbPlayLiveRoomFragment.class));
    }
}
