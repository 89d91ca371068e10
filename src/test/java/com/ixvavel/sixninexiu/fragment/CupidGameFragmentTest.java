/*
 * Tests the way into the Cupid game. AppUtils.enterCupidGame is called on a plain Activity, the
 * intent it starts is captured through the shadow, and SubPageActivity is built from that intent.
 * HallFakeApi answers the enterRoom request, and the RoomSocketServer rule stands in for the game
 * socket: it records every frame the page sends in frames and pushes server messages with send().
 * A refused entry must end in a toast. An accepted entry hands the page the socket address, after
 * which the tests check the login frame, a bet, and how the round history reacts to a result.
 * AppGlobals.currentUser is static, so logOut clears it after each test.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import com.ixvavel.sixninexiu.view.game.CupidView;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Cupid game: AppUtils.enterCupidGame opens CupidGameFragment in SubPageActivity, which enters the game room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CupidGameFragmentTest {

    /** The game socket (the room's game12ip/game12port). */
    @Rule
    public final RoomSocketServer gameServer = RoomSocketServer.open();

    /**
     * Clears the static user so the next test starts logged out.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void blacklistedUserIsToldWhyTheGameRoomRefused() throws Exception {
        // A non-200 code with an empty message; the toast text asserted below therefore comes from
        // the app, not from the reply.
        HallFakeApi server = HallFakeApi.install()
                .reply("/v2/room_live/enterRoom", "{\"code\":4401,\"message\":\"\"}");
        UserBase user = new UserBase(5501L, "viewer");
        user.setToken("tk-5501");
        AppGlobals.currentUser = user;
        // A plain activity is enough to start from, because the shadow records the activity it
        // starts without running it.
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(AppUtils.enterCupidGame(room));
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals(SubPageActivity.class.getName(), intent.getComponent().getClassName());
        // The page is built only up to postCreate, with no resume, and that is already enough for
        // it to send the enterRoom request.
        Robolectric.buildActivity(SubPageActivity.class, intent).create().start().postCreate(null);
        // The reply is parsed on a worker thread and handed back to the main looper.
        HallFakeApi.await(() -> "已在黑名单".equals(ShadowToast.getTextOfLatestToast()));

        String sent = server.sent("/v2/room_live/enterRoom");
        assertNotNull(sent);
        // The request must name room 99002 and carry the user's token.
        assertTrue(sent, sent.contains("rid=99002") && sent.contains("token=tk-5501"));
        assertEquals("已在黑名单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePageLogsInOnTheGameSocketAndABetIsAccepted() throws Exception {
        // address() gives the socket's host and port as members prefixed "g_"; renaming the prefix
        // to "game12" turns them into the room fields the page connects with.
        HallFakeApi.install().reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":99002,\"artistuid\":5001,"
                + "\"nickname\":\"anchor\",\"roomtoken\":\"rt\"," + gameServer.address().replace("\"g_", "\"game12") + "}}");
        UserBase user = new UserBase(5501L, "viewer");
        user.setToken("tk-5501");
        user.setMoney(5000);
        AppGlobals.currentUser = user;
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.enterCupidGame(hall);
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        // The first frame the page sends on the game socket must be its login, with msgid 110.
        assertTrue("no login on the game socket: " + gameServer.frames, HallFakeApi.await(() -> gameServer.frames.size() > 0));
        assertEquals(110, new JSONObject(gameServer.frames.get(0)).getJSONObject("msghead").getInt("msgid"));

        gameServer.send("{\"msghead\":{\"msgid\":100},\"msgbody\":{\"status\":1,\"lessTime\":20}}"); // bets open
        CupidView board = page.findViewById(R.id.cv_gm_cupid);
        // The board's first child is a column that holds the status text at index 0 and the option
        // list at index 1, so the lookups below depend on that order.
        ViewGroup column = (ViewGroup) board.getChildAt(0);
        RecyclerView options = (RecyclerView) column.getChildAt(1);
        // The bet is placed only once the options are bound and the status text starts with 下注中.
        assertTrue("bets did not open", HallFakeApi.await(() -> options.getChildCount() > 0
                && ((TextView) column.getChildAt(0)).getText().toString().startsWith("下注中")));
        // Tapping the first option must send a frame with msgid 101 for option id "1".
        Touch.tap(options.getChildAt(0));
        assertTrue("no bet on the game socket", HallFakeApi.await(() -> gameServer.frames.size() > 1));
        JSONObject bet = new JSONObject(gameServer.frames.get(1));
        assertEquals(101, bet.getJSONObject("msghead").getInt("msgid"));
        assertEquals("1", bet.getJSONObject("msgbody").getString("nid"));

        // A reply with msgid 102 and result 200 accepts the bet, which isInGame then reports.
        gameServer.send("{\"msghead\":{\"msgid\":102},\"msgbody\":{\"result\":200}}");
        assertTrue("the bet was not accepted", HallFakeApi.await(board::isInGame));
    }

    /** A round's result that arrives while the history is open leaves the open list intact until its refresh. */
    @Test
    public void aResultWhileTheHistoryIsOpenKeepsItsListUntilTheRefresh() throws Exception {
        // The bet record reply holds one past round, so historyItems starts with a single entry.
        HallFakeApi.install().reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":99002,\"artistuid\":5001,"
                + "\"nickname\":\"anchor\",\"roomtoken\":\"rt\"," + gameServer.address().replace("\"g_", "\"game12") + "}}")
                .reply("/game/loveBet/getBetRecord", "{\"code\":200,\"data\":[{\"time\":\"10:00\",\"winId\":\"1\",\"winName\":\"one\"}]}");
        UserBase user = new UserBase(5501L, "viewer");
        user.setToken("tk-5501");
        AppGlobals.currentUser = user;
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.enterCupidGame(hall);
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        // SubPageActivity holds the game as its only fragment, at index 0.
        CupidGameFragment game = (CupidGameFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue("no history", HallFakeApi.await(() -> game.historyItems.size() == 1));

        // The history icon opens a popup, and its list is taken from the popup the shadow saw
        // last.
        Touch.tap(page.findViewById(R.id.iv_zodiac_history));
        ListView rounds = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zodiac_history_lv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the popup is drawn
        // A msgid 104 result adds the new round to historyItems, making two, while the open list
        // keeps its one row.
        gameServer.send("{\"msghead\":{\"msgid\":104},\"msgbody\":{\"time\":\"10:01\",\"winId\":\"2\",\"winName\":\"two\",\"users\":[]}}");
        assertTrue("no result", HallFakeApi.await(() -> game.historyItems.size() == 2));
        Touch.tap(rounds.getChildAt(0));
        assertEquals(1, rounds.getCount());

        // Moving the main looper's clock on by 9200 ms lets the delayed refresh run, after which
        // the list's adapter holds both rounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9200));
        assertEquals(2, rounds.getAdapter().getCount());
    }
}
