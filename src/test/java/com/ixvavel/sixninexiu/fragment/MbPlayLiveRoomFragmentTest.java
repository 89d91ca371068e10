package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveStartHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start a live show (J54): 我的 "start live" calls LiveStartHelper.openLiveEntry, which opens the anchor page for the user's room in MBPlayLiveRoomActivity. */
@RunWith(RobolectricTestRunner.class)
public class MbPlayLiveRoomFragmentTest {

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void startPanelOpensForTheAnchorsRoomAndLoadsIt() {
        HallFakeApi server = HallFakeApi.install();
        UserBase anchor = new UserBase(7001L, "anchor");
        anchor.setRid("880088");
        anchor.setRoomType(2);
        AppGlobals.currentUser = anchor;
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();

        LiveStartHelper.openLiveEntry(mine);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(MBPlayLiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        SubPageActivity page = Robolectric.buildActivity(MBPlayLiveRoomActivity.class, intent).create().start().postCreate(null).get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        assertTrue(shown instanceof MbPlayLiveRoomFragment);
        assertEquals(2, shown.getArguments().getInt("roomType"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_play_start_panel).getVisibility());
        String sent = server.sent("/live/roomlive/getRoomLiveInfo");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("rid=880088") && sent.contains("roomType=2"));
    }
}
