/*
 * Opens cards through UserCardManager.showUserCard with a fixed logged-in user and a room parsed
 * from JSON, lets the fake API answer, then checks which profile request went out and what the
 * newest dialog shows. The UserBean passed in decides whose profile is requested: either a given
 * viewer's uid, or, with no user and 4, the room's artistuid. In the room owner's test, the card
 * also requests getUserCardInfo, and its managerlevel sets the manage text.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Tapping a viewer in the room opens their card, filled from the server's profile. */
@RunWith(RobolectricTestRunner.class)
public class UserCardManagerTest {

    /**
     * AppGlobals.currentUser is static, so each test's login is cleared afterwards.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void aViewersCardShowsTheirProfile() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/userPerson/index", "{\"code\":200,\"data\":{\"uid\":6002,\"nickname\":\"Lily\",\"identity\":\"1\"}}");
        UserBase me = new UserBase(7001, "viewer");
        me.setToken("tok7001");
        AppGlobals.currentUser = me;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson fills RoomInfo from the same fields the server would send; artistuid 5001 is what
        // the anchor test expects in its request.
        RoomInfo room = new Gson().fromJson("{\"rid\":88001,\"roomType\":1,\"artistuid\":5001}", RoomInfo.class);

        UserCardManager.getInstance().showUserCard(activity, null,
                new UserBean(null, new UserBase(6002, "Lily"), room, 1, 5, 3));
        // Lets pending work finish before the request log and the dialog are read.
        HallFakeApi.settle();

        String sent = net.sent("/userPerson/index");
        // The request log is the failure message; suid=6002 shows the tapped viewer's uid was
        // requested.
        assertTrue(net.requests.toString(), sent != null && sent.contains("suid=6002"));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("Lily", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A tap on the anchor (4, as the chat's anchor name passes it) opens the anchor's card from the room's artist uid. */
    @Test
    public void theAnchorsCardShowsTheAnchorsProfile() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/userPerson/index", "{\"code\":200,\"data\":{\"uid\":5001,\"nickname\":\"Star\"}}");
        UserBase me = new UserBase(7001, "viewer");
        me.setToken("tok7001");
        AppGlobals.currentUser = me;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoomInfo room = new Gson().fromJson("{\"rid\":88001,\"roomType\":1,\"artistuid\":5001}", RoomInfo.class);

        // No user is given, so the uid must come from the room's artistuid 5001.
        UserCardManager.getInstance().showUserCard(activity, null, new UserBean(null, null, room, 1, 4, 1));
        HallFakeApi.settle();

        String sent = net.sent("/userPerson/index");
        assertTrue(net.requests.toString(), sent != null && sent.contains("suid=5001"));
        assertEquals("Star", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
    }

    /** The card the room owner opens on a viewer reads the viewer's manager level the server sends as "managerlevel". */
    @Test
    public void aManagersCardOffersToRemoveTheManager() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/userPerson/index", "{\"code\":200,\"data\":{\"uid\":6002,\"nickname\":\"Lily\"}}")
                .reply("/live/roomuser/getUserCardInfo", "{\"code\":200,\"data\":{\"uid\":6002,\"nickname\":\"Lily\",\"managerlevel\":1}}");
        // The logged-in uid equals the room's artistuid, so this user is the room owner.
        UserBase me = new UserBase(5001, "anchor");
        me.setToken("tok5001");
        AppGlobals.currentUser = me;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoomInfo room = new Gson().fromJson("{\"rid\":88001,\"roomType\":1,\"artistuid\":5001}", RoomInfo.class);

        UserCardManager.getInstance().showUserCard(activity, null,
                new UserBean(null, new UserBase(6002, "Lily"), room, 1, 5, 1));
        HallFakeApi.settle();

        String sent = net.sent("/live/roomuser/getUserCardInfo");
        assertTrue(net.requests.toString(), sent != null && sent.contains("uid=6002"));
        Dialog card = ShadowDialog.getLatestDialog();
        // 取消管理 is the text expected when the card answer carries managerlevel 1.
        assertEquals("取消管理", ((TextView) card.findViewById(R.id.tv_manage)).getText().toString());
    }
}
