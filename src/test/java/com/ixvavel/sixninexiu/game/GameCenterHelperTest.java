/*
 * Drives the room's game-panel click path under Robolectric. Each test logs a user in through the
 * static AppGlobals.currentUser, calls GameCenterHelper.onClick with a game parsed from the WHEEL
 * json, and reads the started intent from the shadow activity. The first test then starts
 * LiveRoomGamesActivity on that intent and checks which url its WebView loaded. Another starts
 * that page with no url, and the last lowers the user's wealth level below the game's limit. logIn
 * must run before each test and logOut after it, because the user is shared static state.
 */
package com.ixvavel.sixninexiu.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Room games panel: tapping an H5 game in the room opens LiveRoomGamesActivity on the signed game url. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterHelperTest {

    /**
     * Its game_url already has a query (?v=2), so the signed parameters must be joined with & and
     * not ?. limitlevel 3 is the wealth level the refusal test goes under.
     */
    private static final String WHEEL = "{\"game_id\":\"20001\",\"game_name\":\"幸运转盘\",\"game_type\":1,\"show_type\":1,"
            + "\"game_url\":\"https://game.example/wheel/index.html?v=2\",\"limitlevel\":3}";
    private Activity room;
    private RoomInfo roomInfo;

    @Before
    public void logIn() {
        UserBase user = new UserBase(9009L, "player");
        user.setToken("tk-9009");
        // Level 10 is above the game's limit of 3, so clicks pass the level check unless a test
        // lowers it.
        user.setWealthlevel(10);
        AppGlobals.currentUser = user;
        room = Robolectric.buildActivity(Activity.class).setup().get();
        // rid 123 is what the started intent must carry as roomId.
        roomInfo = new Gson().fromJson("{\"rid\":123,\"roomType\":6}", RoomInfo.class);
    }

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void h5GameOpensTheGamePageOnTheSignedUrl() {
        GameCenterHelper.onClick(room, new Gson().fromJson(WHEEL, Version.class), roomInfo, GameCenterHelper.GAME_TYPE_LIVE, false);

        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveRoomGamesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(123, intent.getIntExtra("roomId", 0));
        String url = intent.getStringExtra("url");
        // Only the prefix and the fixed parts are compared, because imei, reqtime and ncode change
        // from run to run.
        assertTrue(url, url.startsWith("https://game.example/wheel/index.html?v=2&token=tk-9009&imei="));
        assertTrue(url, url.contains("&os=1&reqtime=") && url.contains("&ncode="));

        LiveRoomGamesActivity games = Robolectric.buildActivity(LiveRoomGamesActivity.class, intent).setup().get();
        // Runs the page's posted work so the WebView has loaded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = games.findViewById(R.id.game_webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url)); // the page adds its reward-ad state (isInitSuccess)
    }

    @Test
    public void aGamePageWithoutAUrlClosesWithItsToast() {
        // No "url" extra is put, which is the case under test.
        Intent intent = new Intent(room, LiveRoomGamesActivity.class).putExtra("roomId", 123).putExtra("gameName", "幸运转盘");

        LiveRoomGamesActivity games = Robolectric.buildActivity(LiveRoomGamesActivity.class, intent).setup().get();

        assertTrue(games.isFinishing());
        assertEquals("游戏加载出错!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userBelowTheGamesWealthLevelIsRefused() {
        // 2 is below the limit of 3, so the expected toast names level 3 and no page may start.
        AppGlobals.currentUser.setWealthlevel(2);

        GameCenterHelper.onClick(room, new Gson().fromJson(WHEEL, Version.class), roomInfo, GameCenterHelper.GAME_TYPE_LIVE, false);

        assertNull(shadowOf(room).getNextStartedActivity());
        assertEquals("等级不足，3富以下不允许进行该游戏！", ShadowToast.getTextOfLatestToast());
    }
}
