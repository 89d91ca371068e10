package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.PopupWindow;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Voice room (J37): a listener enters a voice room the way the hall does and applies for a mic seat from the
 * room's mic button. The room is a radio room (type 18); VoiceConnectManagerTest enters a type 19 room, which
 * also joins its voice channel.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomFragmentTest {

    @After
    public void logOut() {
        MicConnectManager.getInstance().release();
        AppGlobals.currentUser = null;
        ConnectVoiceInfo.myRequsetStatus = 0;
        ConnectVoiceInfo.myMicVoiceStutus = 0;
    }

    @Test
    public void applyingForAMicSendsTheSeatAndShowsTheRequestAsPending() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":77019,\"roomType\":18,\"status\":1,"
                        + "\"artistuid\":5019,\"nickname\":\"host\"}}")
                .reply("/live/audoconnectV2/sendRequest", "{\"code\":200,\"message\":\"ok\"}");
        UserBase me = new UserBase(7019, "listener");
        me.setToken("tok7019");
        AppGlobals.currentUser = me;
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(hall.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("77019");
        anchor.setRoomType(18);
        anchor.setStatus(1);
        AppUtils.enterRoom(hall, anchor);
        Intent intent = shadowOf(hall).getNextStartedActivity();
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, intent).setup().get();
        HallFakeApi.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        room.findViewById(com.ixvavel.xjj.R.id.rl_voiceroom_mic).performClick();
        PopupWindow apply = shadowOf(room.getApplication()).getLatestPopupWindow();
        assertTrue(apply != null && apply.isShowing());
        Button status = apply.getContentView().findViewById(R.id.btn_lianmai_status);
        assertEquals("申请连麦", status.getText().toString());
        status.performClick();
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> "已申请，请耐心等待接通".equals(ShadowToast.getTextOfLatestToast())));

        Map<String, String> sent = net.find("/live/audoconnectV2/sendRequest").params;
        assertEquals("77019", sent.get("rid"));
        assertEquals("1", sent.get("micNum"));
        assertEquals("取消申请", status.getText().toString());
        assertFalse(apply.isShowing());
    }
}
