/*
 * Calls GameCenterHelper.onClick with games of two types and checks the activity it starts. Before
 * each test, a logged-in user with wealth level 5 and a fresh fake API are set up. The game helper
 * fills in a game with a level limit of 1 and sharing off. Type 1 opens the web page directly,
 * while type 5 first asks genToken for a token and puts it in the URL.
 */
package com.ixvavel.sixninexiu.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Game centre entries open by game type: web games in the in-app web page, partner games with a server token. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterHelperGameTypesTest {

    private Activity activity;
    private HallFakeApi net;

    /**
     * Runs before each test, so every test starts with its own user, fake API and activity.
     */
    @Before
    public void logIn() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1017);
        user.setToken("tok");
        user.setWealthlevel(5);
        AppGlobals.currentUser = user;
        net = HallFakeApi.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Version game(int type, String id) {
        Version v = new Version();
        v.setGame_type(type);
        v.setShow_type(3);
        v.setGameId(id);
        v.setGame_name("捕鱼");
        v.setGame_url("https://g.live.example/fish.html");
        // A level limit of 1 is below the user's wealth level 5.
        v.setLimitlevel(1);
        v.setShare(false);
        return v;
    }

    @Test
    public void webGameOpensTheInAppWebPage() {
        GameCenterHelper.onClick(activity, game(1, "101"), null, false, 0);

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://g.live.example/fish.html", web.getStringExtra("url"));
        assertEquals("捕鱼", web.getStringExtra("title"));
        // setShare(false) on the game shows up as noShare true.
        assertTrue(web.getBooleanExtra("noShare", false));
    }

    @Test
    public void partnerGameOpensWithTheTokenFromTheServer() {
        net.reply("/game/common/genToken", "{\"code\":200,\"data\":{\"token\":\"gt9\"}}");

        GameCenterHelper.onClick(activity, game(5, "555"), null, false, 0);
        // settle lets the token reply arrive before the started activity is read.
        HallFakeApi.settle();

        String sent = net.sent("/game/common/genToken");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("game_id=555"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), web.getComponent().getClassName());
        // The URL gets gameId 555, the user's uid 1017 as openid and the token gt9 from the reply
        // appended to the game URL, and further parameters follow the last &.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url")
                .startsWith("https://g.live.example/fish.html?gameId=555&openid=1017&accessToken=gt9&rid=1&"));
    }
}
