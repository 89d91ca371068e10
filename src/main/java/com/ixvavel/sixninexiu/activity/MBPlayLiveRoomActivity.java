package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.MbPlayLiveRoomFragment;

/**
 * The anchor's live room: hosts MbPlayLiveRoomFragment. Push routing and the system messages
 * look for this name among the open activities to tell that the user is live.
 */
public class MBPlayLiveRoomActivity extends SubPageActivity {

    public static void start(Context context, Bundle bundle) {
        context.startActivity(createIntent(context, MBPlayLiveRoomActivity.class, bundle, MbPlayLiveRoomFragment.class));
    }

    /** The page's pictures (the start panel's cover, picture live's image) are picked from this activity: their results go to the page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }
}
