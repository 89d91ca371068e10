/*
 * Enters a voice room through VoiceConnectManager on a FragmentActivity, with or without a
 * logged-in user. It drives the listener's mic panel against canned replies from the audoconnectV2
 * endpoints, set to synchronous. The tests cover a refused application, applying then cancelling,
 * a guest sent to login, and a listener on a mic hanging up. Mic state lives in static fields of
 * ConnectVoiceInfo and the user in AppGlobals, so leave clears both. Without that, one test's
 * application or login would carry into the next.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.VoiceConnectManager;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Voice room mic seat rules: the voice room's seat manager opens the listener's mic panel
 * (showAudienceDialog, as the room's mic button does) and applies through applyForMic (as the room
 * does once the record permission is granted).
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceConnectPopWindowTest {

    private FragmentActivity room;
    private VoiceConnectManager seats;

    @After
    public void leave() {
        AppGlobals.currentUser = null;
        // 0 is the not-applied state, in which the panel's button reads 申请连麦, as the tests assert.
        ConnectVoiceInfo.myRequsetStatus = 0;
        ConnectVoiceInfo.myMicVoiceStutus = 0;
        ConnectVoiceInfo.myRequsetLianMaiNumber = 0;
    }

    private void enterVoiceRoom(boolean loggedIn) {
        // Only a logged-in entry gets a UserBase with a token; a guest leaves currentUser null, as
        // leave reset it.
        if (loggedIn) {
            UserBase me = new UserBase(7019, "listener");
            me.setToken("tok7019");
            AppGlobals.currentUser = me;
        }
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RelativeLayout seatArea = new RelativeLayout(room);
        room.setContentView(seatArea);
        RoomInfo info = new RoomInfo();
        info.setRid(77019);
        // rid 77019 is the room id that the cancel request is expected to send as rid.
        seats = new VoiceConnectManager(room, seatArea, null, null, new View(room), new View(room), info, false);
    }

    /**
     * Opens the panel as the room's mic button does and returns the popup shown last; the cast
     * fails if anything else was shown after it.
     */
    private AudienceConnectPopWindow openPanel(int seat) {
        seats.showAudienceDialog(seat);
        return (AudienceConnectPopWindow) shadowOf(room.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aRefusedApplicationShowsTheServersReasonAndLeavesTheSeatUnapplied() {
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/live/audoconnectV2/getRequestList", "{\"code\":200,\"data\":{\"reqNum\":3}}")
                .reply("/live/audoconnectV2/sendRequest", "{\"code\":4003,\"message\":\"麦位已满\"}");
        enterVoiceRoom(true);

        AudienceConnectPopWindow panel = openPanel(2);
        assertTrue(panel.isShowing());
        // reqNum 3 from getRequestList becomes the count in the title, 连麦申请（3）.
        assertEquals("连麦申请（3）", panel.titleView.getText().toString());
        // The room id is passed as a string, together with the mic number the panel holds.
        seats.applyForMic("77019", panel.getMicNum());
        HallFakeApi.settle();

        assertEquals("5", net.find("/live/audoconnectV2/sendRequest").params.get("micNum")); // the third seat is mic 5
        assertEquals("麦位已满", ShadowToast.getTextOfLatestToast());
        // Code 4003 closes the panel, shows the server's message, keeps myRequsetStatus at 0 and
        // leaves the button on 申请连麦.
        assertFalse(panel.isShowing());
        assertEquals(0, ConnectVoiceInfo.myRequsetStatus);
        assertEquals("申请连麦", ((Button) panel.getContentView().findViewById(R.id.btn_lianmai_status)).getText().toString());
    }

    @Test
    public void cancellingAPendingApplicationOffersTheSeatAgain() {
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/live/audoconnectV2/getRequestList", "{\"code\":200,\"data\":{\"reqNum\":0}}")
                .reply("/live/audoconnectV2/sendRequest", "{\"code\":200,\"message\":\"ok\"}")
                .reply("/live/audoconnectV2/cancelRequest", "{\"code\":200,\"message\":\"ok\"}");
        enterVoiceRoom(true);
        // This first application gets code 200, which puts seat 0 into the pending state.
        seats.applyForMic("77019", openPanel(0).getMicNum());
        HallFakeApi.settle();

        // Reopened after the successful apply, the panel reads the pending state and offers 取消申请.
        AudienceConnectPopWindow panel = openPanel(0);
        Button status = panel.getContentView().findViewById(R.id.btn_lianmai_status);
        assertEquals("取消申请", status.getText().toString());
        // Cancel sends rid 77019, drops the status back to 0 and relabels the same button without
        // reopening the panel.
        status.performClick();
        HallFakeApi.settle();

        assertEquals("77019", net.find("/live/audoconnectV2/cancelRequest").params.get("rid"));
        assertEquals(0, ConnectVoiceInfo.myRequsetStatus);
        assertEquals("申请连麦", status.getText().toString());
    }

    @Test
    public void aGuestIsSentToLoginInsteadOfTheMicPanel() {
        HallFakeApi net = HallFakeApi.install().synchronous();
        enterVoiceRoom(false);

        // With no user, this starts LoginEntryActivity instead of showing a panel.
        seats.showAudienceDialog(0);

        Intent login = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginEntryActivity.class.getName(), login.getComponent().getClassName());
        // 12 is the from value this entry passes; 0 is only the default for a missing extra.
        assertEquals(12, login.getIntExtra("from", 0));
        assertNull(shadowOf(room.getApplication()).getLatestPopupWindow());
        // Only the absence of sendRequest is checked; net.requests is printed if the check fails.
        assertTrue(net.requests.toString(), net.to("/live/audoconnectV2/sendRequest").isEmpty());
    }

    @Test
    public void aListenerOnTheMicHangsUpFromThePanel() {
        HallFakeApi.install().synchronous()
                .reply("/live/audoconnectV2/getRequestList", "{\"code\":200,\"data\":{\"reqNum\":0}}");
        enterVoiceRoom(true);
        List<Integer> micDowns = new ArrayList<>();
        // The hang-up reaches the room as a local broadcast. The receiver records actType from the
        // KEY_DATA bundle.
        LocalBroadcastManager.getInstance(room).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                micDowns.add(intent.getBundleExtra(DataBroadcast.KEY_DATA).getInt("actType"));
            }
        }, new IntentFilter("action_more_voice_mic_down_operation"));
        ConnectVoiceInfo.myRequsetStatus = 2; // the listener sits on a mic

        // With status 2 the button reads 挂断, and a tap sends one mic-down broadcast with actType
        // 1.
        Button status = openPanel(1).getContentView().findViewById(R.id.btn_lianmai_status);
        assertEquals("挂断", status.getText().toString());
        status.performClick();
        HallFakeApi.settle();

        assertEquals("[1]", micDowns.toString());
    }
}
