/*
 * Runs the app's start work, logs in an anchor with rid 880088, and grants camera and microphone.
 * It then calls LiveStartHelper.openLiveEntry and builds MBPlayLiveRoomActivity from the intent it
 * started. After the room info reply is handled, the test presses the start button and waits until
 * the page's push manager is pushing. It then checks the push URL and that the top layer is
 * visible while the start panel is invisible. The global user is cleared after the test.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.alipush.AliLivePushManager;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveStartHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The anchor's start: after the app's start work, the anchor page opened from 我的 gets its push module
 * from ModuleRouter (ARouter, /alipush/manager) and its push address from getRoomLiveInfo; the start panel's
 * start button opens the anchor room with the stream published to that address.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayCallbackTest {

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void startOpensTheAnchorRoomWithThePushStarted() {
        HallFakeApi.install().synchronous()
                .reply("/live/roomlive/getRoomLiveInfo", "{\"code\":200,\"data\":{\"rid\":880088,\"roomType\":6,"
                        + "\"liveup_domain\":\"rtmp://push.example/live/\",\"m_s\":\"880088?k=1\",\"mobilelivetitle\":\"hi\"}}");
        // The start work must run before the anchor page opens, because the page gets its push
        // module through it.
        ZalvoTiaApplication.getInstance().init(AppGlobals.application); // the start work SplashActivity runs
        UserBase anchor = new UserBase(7001L, "anchor");
        anchor.setRid("880088");
        anchor.setRoomType(6);
        AppGlobals.currentUser = anchor;
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Both permissions are granted up front, so the start flow does not stop to ask for them.
        shadowOf(mine.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        LiveStartHelper.openLiveEntry(mine);
        // openLiveEntry starts an activity rather than returning one, so the test takes the
        // started intent and builds the activity from it.
        Intent intent = shadowOf(mine).getNextStartedActivity();
        SubPageActivity page = Robolectric.buildActivity(MBPlayLiveRoomActivity.class, intent).setup().get();
        HallFakeApi.settle();
        MbPlayLiveRoomFragment anchorPage = (MbPlayLiveRoomFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        // pushManager is cast to AliLivePushManager so the test can read isPushing and getPushUrl.
        AliLivePushManager push = (AliLivePushManager) anchorPage.pushManager;

        page.findViewById(R.id.btn_start_live).performClick();
        assertTrue(HallFakeApi.await(push::isPushing));
        assertEquals("rtmp://push.example/live/880088?k=1", push.getPushUrl());
        // Idling the main looper runs the queued UI work, so the top layer and start panel have
        // switched visibility before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_mb_liveroom_top_layer).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rl_play_start_panel).getVisibility());
    }
}
