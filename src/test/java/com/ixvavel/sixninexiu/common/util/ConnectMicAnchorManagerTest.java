package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.thirdfunc.agora.AgoraMicManager;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Mic-link with the anchor (ConnectMicAnchorManager): in a live room entered from the hall, the anchor's accept
 * of the viewer's mic-link (socket 225, type 20, for the viewer's uid) joins the room's channel as a broadcaster
 * once the microphone is granted, and the room tells the viewer the call is on.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectMicAnchorManagerTest {

    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @After
    public void hangUp() {
        AgoraMicManager.Companion.get().destroy();
    }

    @Test
    public void theAnchorsAcceptJoinsTheChannelAsBroadcaster() throws Exception {
        LiveRoomChatInput.roomApi(roomServer, "");
        shadowOf(AppGlobals.application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveRoomChatInput.enterRoom(roomServer, 0);

        roomServer.send("{\"msghead\":{\"msgid\":225,\"rid\":88001},\"msgbody\":{\"type\":20,\"uid\":\"7001\","
                + "\"micInfo\":{\"headimage\":\"\"}}}");
        assertTrue("the accept joined no channel", HallFakeApi.await(() -> AgoraMicManager.Companion.get().getRtcEngine() != null
                && AgoraMicManager.Companion.get().getRtcEngine().getChannel() != null));
        RtcEngine engine = AgoraMicManager.Companion.get().getRtcEngine();
        assertEquals("88001", engine.getChannel());
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, engine.getClientRole());
        assertTrue(HallFakeApi.await(() -> "已接通".equals(ShadowToast.getTextOfLatestToast())));
    }
}
