/*
 * Drives a viewer's mic-link request through a live room opened from the hall, with HallFakeApi
 * answering the three connectMicPay paths. The test signs in a user and taps the footer's link
 * button. It then checks that the status request names room 88001 and that the terms dialog shows,
 * and accepts it. Finally it grants the microphone permission, taps apply in the popup, and checks
 * that the apply request names the same room.
 */
package com.ixvavel.sixninexiu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.view.dialog.ConnectedNeedDescDialog;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A viewer's mic-link button asks for the link state of the room it is in; the day's first link shows the
 * link's terms over the popup until 我知道了 is tapped; then its apply button applies there.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectMicAnchorManagerTest {

    @After
    public void logOut() {
        // currentUser is static, so clearing it keeps this viewer from reaching later tests in the
        // same JVM.
        AppGlobals.currentUser = null;
    }

    /**
     * The qualifiers fix the screen's size and density, so the footer button and popup are laid
     * out with the nonzero size Touch.tap asserts.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void micLinkAsksForTheRoomsState() {
        HallFakeApi net = LiveRoomChatInput.roomApi("")
                .reply("/live/connectMicPay/getMicPayIcon", "{\"code\":200,\"data\":{\"mic_pay_icon\":true}}")
                .reply("/live/connectMicPay/getConnectStatus", "{\"code\":200,\"data\":{\"status\":0,\"count\":2,"
                        + "\"anchor_nickname\":\"主播甲\",\"micInfo\":{\"desc\":\"聊聊天\",\"unitPrice\":10}}}")
                .reply("/live/connectMicPay/userApply", "{\"code\":200,\"message\":\"\"}");
        UserBase me = new UserBase(7001, "viewer");
        me.setToken("tok7001");
        me.setMoney(100);
        AppGlobals.currentUser = me;
        MBLiveRoomActivity room = LiveRoomChatInput.openFromHall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the room hands its info to the chat page

        Touch.tap(room.findViewById(com.ixvavel.xjj.R.id.iv_liveroom_connected_anchor)); // the footer's 连麦
        // settle runs the main looper for about 300 ms, letting the status reply reach the page
        // and open the terms dialog.
        HallFakeApi.settle();

        assertEquals("88001", net.find("/live/connectMicPay/getConnectStatus").params.get("rid"));
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof ConnectedNeedDescDialog && terms.isShowing());
        // The app's tap guards drop a tap that closely follows an accepted one; resetting their
        // last tap time lets the accept tap through.
        HallFakeApi.forgetLastTap();
        Touch.tap(terms.findViewById(R.id.btn_accept));
        assertFalse(terms.isShowing());

        // The permission is granted before the apply tap, so the app's microphone check can pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The link panel is the latest popup window, and its content view holds the apply button.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Reset again, because the accept tap was just recorded by the guards.
        HallFakeApi.forgetLastTap();
        Touch.tap(panel.findViewById(R.id.btn_apply_connected));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the microphone grant is answered on the looper
        assertEquals("88001", net.find("/live/connectMicPay/userApply").params.get("rid"));
    }
}
