/*
 * Robolectric tests for the zodiac game page. AppUtils.enterZodiacGame starts SubPageActivity, and
 * the page asks /v2/room_live/enterRoom through HallFakeApi. On success the page joins a game
 * socket served by the RoomSocketServer rule. One test has the room refused and checks the toast
 * and that the page finishes. The other places a bet through the bet popup, pushes a draw frame
 * back over the socket, and reads the result and the history popup. Each test sets
 * AppGlobals.currentUser, and the @After method clears it.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Zodiac game: AppUtils.enterZodiacGame opens ZodiacFragment in SubPageActivity, which enters the game room. */
@RunWith(RobolectricTestRunner.class)
public class ZodiacFragmentTest {

    /** The game socket (the room's game12ip/game12port). */
    @Rule
    public final RoomSocketServer gameServer = RoomSocketServer.open();

    /**
     * Clears the user each test logs in, so no other test starts with a current user.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void refusedGameRoomShowsTheReasonAndLeaves() throws Exception {
        // The enterRoom reply carries code 4001 and a message. The page is expected to show these
        // as a toast with the code appended and then close.
        HallFakeApi server = HallFakeApi.install()
                .reply("/v2/room_live/enterRoom", "{\"code\":4001,\"message\":\"房间已关闭\"}");
        UserBase user = new UserBase(5501L, "viewer");
        user.setToken("tk-5501");
        AppGlobals.currentUser = user;
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();

        // enterZodiacGame returns true and only records the started intent. The test builds the
        // SubPageActivity itself from that intent.
        assertTrue(AppUtils.enterZodiacGame(room));
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals(SubPageActivity.class.getName(), intent.getComponent().getClassName());
        // The page is taken through create, start and postCreate only, not resumed.
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).create().start().postCreate(null).get();
        // The reply is parsed on a worker thread and handed back to the main looper.
        HallFakeApi.await(() -> page.isFinishing() && "房间已关闭 错误码：4001".equals(ShadowToast.getTextOfLatestToast()));

        // The recorded request must carry the room id rid=99001 and the user's token as form
        // fields. The request text is passed as the failure message so a miss prints what was
        // sent.
        String sent = server.sent("/v2/room_live/enterRoom");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("rid=99001") && sent.contains("token=tk-5501"));
        assertEquals("房间已关闭 错误码：4001", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /** A bet on the row labelled 牛 goes out as 牛's id, a drawn 牛 stops the board on 牛's cell and gift, and 记录 lists that round on a white popup. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBetIsSentAsItsRowsSignAndTheDrawLandsOnTheSignDrawn() throws Exception {
        // The enterRoom reply inlines the game server's address fields with their "g_ key prefix
        // rewritten to "game12, so the page connects to the test socket served by the rule.
        HallFakeApi.install().reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":99001,\"artistuid\":5001,"
                + "\"nickname\":\"anchor\",\"roomtoken\":\"rt\"," + gameServer.address().replace("\"g_", "\"game12") + "}}");
        UserBase user = new UserBase(5501L, "viewer");
        user.setToken("tk-5501");
        user.setMoney(5000);
        AppGlobals.currentUser = user;
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.enterZodiacGame(hall);
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        // The first frame on the socket is the page's login. Waiting for it ensures the page is
        // connected before the bet is placed.
        assertTrue("no login on the game socket: " + gameServer.frames, HallFakeApi.await(() -> gameServer.frames.size() > 0));

        // Tapping the bets button opens a popup. The label 牛 is found in the popup's content by
        // its text.
        Touch.tap(page.findViewById(R.id.zodiac_bets));
        ArrayList<View> labels = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(labels, "牛", View.FIND_VIEWS_WITH_TEXT);
        // The label's parent is the row, and the row's child at index 1 holds the stake buttons.
        ViewGroup row = (ViewGroup) labels.get(0).getParent();
        Touch.tap(((ViewGroup) row.getChildAt(1)).getChildAt(0)); // its 100 button
        // The bet is the second frame on the socket. Its msgid must be 101, and its nid must map
        // back to 牛 through AppUtils.getWinName.
        assertTrue("no bet on the game socket", HallFakeApi.await(() -> gameServer.frames.size() > 1));
        JSONObject bet = new JSONObject(gameServer.frames.get(1));
        assertEquals(101, bet.getJSONObject("msghead").getInt("msgid"));
        assertEquals("牛", AppUtils.getWinName(bet.getJSONObject("msgbody").getString("nid")));

        // A frame with msgid 104 is pushed as the draw: inner id 5 named 龙, outer id 2 named 牛,
        // plus two users' totals.
        gameServer.send("{\"msghead\":{\"msgid\":104},\"msgbody\":{\"inner_id\":5,\"inner_name\":\"龙\",\"outer_id\":2,"
                + "\"outer_name\":\"牛\",\"users\":[{\"uid\":\"5501\",\"nickname\":\"viewer\",\"allPrice\":1000},"
                + "{\"uid\":\"5502\",\"nickname\":\"other\",\"allPrice\":100}]}}");
        // The ZodiacFragment is found among the page's fragments so its resultMessages can be
        // read. Copying it into zodiac makes it effectively final for the lambda below.
        ZodiacFragment game = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZodiacFragment) game = (ZodiacFragment) f;
        }
        ZodiacFragment zodiac = game;
        // Polls until the result list holds at least one message after the draw frame.
        assertTrue("no result", HallFakeApi.await(() -> zodiac.resultMessages != null && !zodiac.resultMessages.isEmpty()));
        // the result line carries the gifts of the cells the board stops on: inner cell of id 5, outer cell of 牛 (id 2)
        assertEquals("5", zodiac.resultMessages.get(0).getGifts().get(0).getGid());
        assertEquals("2", zodiac.resultMessages.get(0).getGifts().get(1).getGid());

        Touch.tap(page.findViewById(R.id.iv_zodiac_history)); // 记录: the history popup lists the round on its white ground
        PopupWindow history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The history popup's content view must have a plain ColorDrawable background in white.
        assertEquals(Color.WHITE, ((ColorDrawable) history.getContentView().getBackground()).getColor());
        ListView rounds = history.getContentView().findViewById(R.id.zodiac_history_lv);
        // One row is expected for the one round drawn. With the @Config qualifiers, 360dp at xhdpi
        // is 720 px, so a width of at least 600 px means the list spans most of the screen.
        assertEquals(1, rounds.getChildCount()); // the round drawn above, on a row with a size
        assertTrue(rounds.getWidth() >= 600 && rounds.getChildAt(0).getHeight() > 0);
        // The close button must dismiss the history popup.
        Touch.tap(history.getContentView().findViewById(R.id.btn_close));
        assertTrue(!history.isShowing());
    }
}
