/*
 * Runs the treasure hunt float page end to end without a real live room. A bare FragmentActivity
 * gets a ViewStub for the float layer, and a Proxy stands in for LiveRoomView: it answers
 * getRoomInfo with room 31415 and returns null for every other method. LiveFloatContentManager
 * then shows the page by its type constant, fake replies feed the game info and the bet deduction,
 * and the test checks the balances shown and the parameters sent. After each test the user and the
 * companion betPlaced flag are reset, since both are static state that would otherwise carry over
 * to the next test.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.view.fairylandtreasurehunt.FairylandTreasureHuntBetDialog;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Treasure hunt: the live room's float layer opens FairylandTreasureHuntFragment (type 13), which loads
 * the game state; a bet from the round's bet dialog sends the order and shows the new balances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FairylandTreasureHuntFragmentTest {

    /**
     * The round has countdown 25, money 800, 40 seashells, order ord-7, attack counts [1,5,10] and
     * four prizes g1 to g4. The second bet control maps to the second prize, g2, and the second
     * attack option maps to the second count, 5, which is what the deduction request is expected
     * to carry.
     */
    private static final String GAME = "{\"code\":200,\"data\":{\"status\":\"1\",\"countdown\":25,\"money\":\"800\","
            + "\"seashell_count\":\"40\",\"order_id\":\"ord-7\",\"role_id\":0,\"attack_times\":[1,5,10],"
            + "\"prizeconf\":[{\"gift_gid\":\"g1\",\"multiple\":\"20\"},{\"gift_gid\":\"g2\",\"multiple\":\"10\"},"
            + "{\"gift_gid\":\"g3\",\"multiple\":\"5\"},{\"gift_gid\":\"g4\",\"multiple\":\"2\"}]}}";

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
        // betPlaced lives on the companion, so it outlives the fragment and has to be cleared by
        // hand.
        FairylandTreasureHuntFragment.Companion.setBetPlaced(false);
    }

    @Test
    public void pageLoadsTheRoundAndABetSendsTheOrderAndShowsTheNewBalances() {
        // enterRoom answers code 4402, which the page shows as the toast checked below. The
        // deduction answers with new balances of 750 and 45.
        HallFakeApi server = HallFakeApi.install()
                .reply("/v2/room_live/enterRoom", "{\"code\":4402,\"message\":\"\"}")
                .reply("/game/treasurehunt/getGameInfo", GAME)
                .reply("/game/treasurehunt/getBetByOrderId", "{\"code\":200,\"data\":{\"lists\":[]}}")
                .reply("/game/treasurehunt/deductBetPrice",
                        "{\"code\":200,\"data\":{\"money\":\"750\",\"seashell\":\"45\"}}");
        UserBase user = new UserBase(6601L, "player");
        user.setToken("tk-6601");
        AppGlobals.currentUser = user;
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(room);
        ViewStub stub = new ViewStub(room);
        content.addView(stub);
        room.setContentView(content);
        RoomInfo info = new RoomInfo();
        info.setRid(31415);
        // A proxy handler that returns null for a method with a primitive return type throws
        // NullPointerException, so the test works only if the page calls object-returning methods
        // on it.
        LiveRoomView roomView = (LiveRoomView) Proxy.newProxyInstance(LiveRoomView.class.getClassLoader(),
                new Class<?>[] {LiveRoomView.class}, (p, m, a) -> m.getName().equals("getRoomInfo") ? info : null);

        new LiveFloatContentManager(room, stub, roomView, room.getSupportFragmentManager())
                .showFragment(LiveFloatContentManager.FRAGMENT_TYPE_FAIRYLAND, null);
        // Runs the queued main-thread tasks so the fragment transaction started by showFragment is
        // carried out.
        shadowOf(Looper.getMainLooper()).idle();
        TextView nineCoin = room.findViewById(R.id.nineCoinTv);
        // The test waits for three things: the coin text "800 " (with its trailing space), the bet
        // dialog open, and the bet list requested by order id.
        assertTrue(server.requests.toString(), HallFakeApi.await(() -> "800 ".contentEquals(nineCoin.getText())
                && ShadowDialog.getLatestDialog() instanceof FairylandTreasureHuntBetDialog
                && !server.to("/getBetByOrderId").isEmpty()));

        TextView shell = room.findViewById(R.id.shellTv);
        assertEquals("40 ", shell.getText().toString());
        assertEquals("25", ((TextView) room.findViewById(R.id.countdownTv)).getText().toString());
        // The user's token reaches enterRoom as the "token" parameter.
        assertEquals("tk-6601", server.find("/v2/room_live/enterRoom").params.get("token"));
        // enterRoom's reply is parsed on loopj's own thread, apart from the game info awaited above
        HallFakeApi.await(() -> "已在房间中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已在房间中", ShadowToast.getTextOfLatestToast());

        // The open bet dialog is dismissed here so the bet control can be shown to reopen it.
        Dialog bet = ShadowDialog.getLatestDialog();
        bet.dismiss();
        Touch.tap(room.findViewById(R.id.betIcon));
        // isShowing is checked on the same object, so the page reuses its bet dialog instead of
        // creating a new one.
        assertTrue("the bet control did not open the bet dialog", bet.isShowing());
        // The second bet control opens a popup of attack counts, and its second entry picks 5.
        bet.findViewById(R.id.betTwo).performClick();
        PopupWindow times = shadowOf(room.getApplication()).getLatestPopupWindow();
        times.getContentView().findViewById(R.id.attack_2).performClick();
        // The balance moves from 800 to 750 only after the deduction reply is applied.
        assertTrue(server.requests.toString(), HallFakeApi.await(() -> "750 ".contentEquals(nineCoin.getText())));

        Map<String, String> sent = server.find("/game/treasurehunt/deductBetPrice").params;
        assertEquals("ord-7", sent.get("order_id"));
        assertEquals("g2", sent.get("nid"));
        assertEquals("5", sent.get("count"));
        assertEquals("31415", sent.get("rid"));
        assertEquals("45 ", shell.getText().toString());
        // After the pick, the second bet control shows the chosen count.
        assertEquals("攻击5次", ((TextView) bet.findViewById(R.id.betTwo).findViewById(R.id.attackTimesTv)).getText().toString());
    }
}
