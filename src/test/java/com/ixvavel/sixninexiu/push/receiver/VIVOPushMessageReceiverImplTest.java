/*
 * Follows a vivo push tap through three hops, each built by hand under Robolectric: the receiver
 * starts the splash, the splash started with that intent forwards to the main tab after a delay,
 * and the main tab started with that intent opens the live room. The room id and type put into the
 * push's ext JSON must arrive in the AnchorInfo of the final room intent, so each hop has to pass
 * them on in its intent.
 */
package com.ixvavel.sixninexiu.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.vivo.push.model.UPSNotificationMessage;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tapped vivo push for a room starts the app at the splash, which hands the room to the main tab, which opens it. */
@RunWith(RobolectricTestRunner.class)
public class VIVOPushMessageReceiverImplTest {

    @Test
    public void aRoomPushTapOpensTheRoomAfterTheSplash() {
        // Any request without its own reply gets an empty body, so the splash and main tab can
        // make their calls without a reply for each path.
        HallFakeApi.install().otherwise("").synchronous();
        UserSessionManager.getInstance();
        UserBase user = new UserBase();
        user.setUid(2801);
        user.setToken("tk");
        AppGlobals.currentUser = user;
        Application app = (Application) AppGlobals.appContext;
        UPSNotificationMessage push = new UPSNotificationMessage();
        // The ext parameter carries msgType ASM and an extra object with the room id 30002 and
        // room_type 1.
        push.setParams(Collections.singletonMap("ext",
                "{\"msgType\":\"ASM\",\"extra\":{\"rid\":\"30002\",\"room_type\":1}}"));

        new VIVOPushMessageReceiverImpl().onNotificationMessageClicked(app, push);
        Intent toSplash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        // Advancing the main looper clock by 3.5 s runs the splash's delayed move to the main tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), toMain.getComponent().getClassName());

        // Only create is run on the main tab; the room start is already recorded after it.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, toMain).create().get();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        AnchorInfo anchor = room.getBundleExtra("bundle").getParcelable("mb_anchor");
        assertEquals("30002", anchor.getRid());
        // Both rid and room_type are taken from the push's extra object and passed through the
        // splash and main tab.
        assertEquals(1, anchor.getRoomType());
    }
}
