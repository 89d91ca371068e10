/*
 * Drives RoomGiftManager's gift panel inside a real MBLiveRoomActivity, with HallFakeApi serving
 * the gift list, the bag and the send requests, and in one test a room socket for bag counts. All
 * tests but the bag test go through pickInTheRoomsPanel. It logs a viewer in, registers the gift
 * list and the send reply, opens the room from the hall, opens the panel and picks the tab's
 * second gift. The test then taps send and waits on the global user or the panel's views for the
 * answer. A 200 reply updates coins, token coins, level and the level bar; 4202 toasts and opens
 * the quick charge; 9501 marks the list for reloading.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sending a gift in a live room: the room's gift button opens RoomGiftManager's panel, which
 * loads /index.php/common/getAllGiftList; the picked gift goes to the anchor through
 * ServerUrls.sendGiftUrl and GiftSendResultTask applies the answer (balance, or the refusal).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftManagerTest {

    /**
     * Set by the helper or the bag test, and read afterwards to find what was sent.
     */
    private HallFakeApi net;
    /**
     * Kept so a test can tap the room's gift button again or read the activities the application
     * started.
     */
    private MBLiveRoomActivity room;

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    /**
     * A 500-coin gift, used as the tab's second gift against a viewer who starts with 1000 coins.
     */
    private static final String CAR = "{\"gid\":3002,\"name\":\"car\",\"price\":500}";

    /** Enters video room 88001 of anchor 5001 logged in with 1000 coins, opens the panel and picks the tab's second gift. */
    private RoomGiftManager pickInTheRoomsPanel(String secondGift, String sendReply) {
        // Delegates with wealth level 0 and wealth 0.
        return pickInTheRoomsPanel(0, 0, secondGift, sendReply);
    }

    /** As above, the viewer at the given wealth level and wealth. */
    private RoomGiftManager pickInTheRoomsPanel(int wealthLevel, long wealth, String secondGift, String sendReply) {
        UserBase me = new UserBase(7001, "viewer");
        me.setToken("tok7001");
        // A balance still at 1000 after a send shows that the refused send charged nothing.
        me.setMoney(1000);
        me.setWealthlevel(wealthLevel);
        me.setWealth(wealth);
        AppGlobals.currentUser = me;
        // An empty extra gives the room its usual replies; the gift list has one tab, hot, holding
        // rose and the given gift, and every send gets sendReply.
        net = LiveRoomChatInput.roomApi("")
                .reply("/index.php/common/getAllGiftList", "{\"code\":200,\"data\":{\"tabNameList\":[\"hot\"],"
                        + "\"giftList\":[[{\"gid\":3001,\"name\":\"rose\",\"price\":10}," + secondGift + "]]}}")
                .reply("/gift/sendGift", sendReply);
        room = LiveRoomChatInput.openFromHall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the room reaches the chat page 120 ms after entering

        // The gift button opens the panel, which fetches the gift list; pager page 0 exists only
        // once that list has loaded.
        room.findViewById(R.id.iv_mb_liveroom_gift_show).performClick();
        RoomGiftManager panel = LiveRoomChatInput.chatOf(room).giftManager;
        assertTrue(HallFakeApi.await(() -> panel.getPagerAt(0) != null));
        assertTrue(panel.popupWindow.isShowing());
        assertEquals(Color.WHITE, ((ColorDrawable) panel.popupWindow.getContentView().getBackground()).getColor()); // its words read over the room
        GridView hot = panel.getPagerAt(0).findViewById(R.id.mblive_room_gift_gridview);
        assertTrue(HallFakeApi.await(() -> hot.getChildCount() == 3)); // the free flower first, then the tab's two gifts
        // Position 2 comes after the free flower and rose, so the picked gift is the one passed
        // in.
        hot.performItemClick(hot.getChildAt(2), 2, 2);
        return panel;
    }

    @Test
    public void theGiftPickedInThePanelGoesToTheAnchorAndTheBalanceFollowsTheAnswer() {
        // The answer's srcmoney and srctokencoin become the user's money and token coins.
        RoomGiftManager panel = pickInTheRoomsPanel(CAR, "{\"code\":200,\"data\":{\"srcmoney\":500,\"srctokencoin\":12}}");

        panel.giftBottomLayout.getSendLayout().findViewById(R.id.gift_send_button).performClick();
        // GiftSendResultTask applies the answer on the main thread: the balance, then the token coins.
        assertTrue(HallFakeApi.await(() -> AppGlobals.currentUser.getMoney() == 500 && AppGlobals.currentUser.getTokencoin() == 12));

        Map<String, String> sent = net.find("/gift/sendGift").params;
        // The send carries the anchor 5001 and the room 88001 of the entered room, the car's gid
        // and the default count of 1.
        assertEquals("5001", sent.get("dstuid"));
        assertEquals("88001", sent.get("rid"));
        assertEquals("3002", sent.get("gid"));
        assertEquals("1", sent.get("count"));
        assertEquals("2", sent.get("isstock")); // bought, not taken from the bag
        assertEquals(12, AppGlobals.currentUser.getTokencoin());
    }

    /**
     * The bag page shows each gift's count from the reply; 赠送 takes one from the bag and
     * the count drops; the count the room socket's message 36 gives stays at the next pick, and at 0 the gift leaves.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBagGiftShowsItsCountIsSentFromTheBagAndTakesTheServersNewCount() throws Exception {
        // try-with-resources closes the socket server at the end, since this test opens its own
        // instead of using a rule.
        try (RoomSocketServer socket = new RoomSocketServer()) {
            net = LiveRoomChatInput.roomApi(socket, "")
                    .reply("/index.php/common/getAllGiftList", "{\"code\":200,\"data\":{\"tabNameList\":[\"hot\"],\"giftList\":[[" + CAR + "]]}}")
                    .reply("/gift/bag/getActNewUserGift", "{\"code\":200,\"data\":[{\"gid\":4001,\"name\":\"BagRose\",\"price\":10,\"num\":5},"
                            + "{\"gid\":4002,\"name\":\"BagStar\",\"price\":20,\"num\":2}]}")
                    .reply("/gift/sendGift", "{\"code\":200,\"data\":{\"srcmoney\":0}}");
            room = LiveRoomChatInput.enterRoom(socket, 0);
            Touch.tap(room.findViewById(R.id.liveroom_svga_rl)); // the footer's 礼物
            RoomGiftManager panel = LiveRoomChatInput.chatOf(room).giftManager;
            // The bag is pager page 1, after the single hot tab; waiting for exactly one bag
            // request and that page makes sure the bag list has loaded.
            assertTrue(HallFakeApi.await(() -> net.to("/gift/bag/getActNewUserGift").size() == 1 && panel.getPagerAt(1) != null));
            Touch.tap(panel.popupWindow.getContentView().findViewById(R.id.tvGiftBag)); // 背包

            GridView bag = panel.getPagerAt(1).findViewById(R.id.mblive_room_gift_gridview);
            assertTrue(HallFakeApi.await(() -> bag.getChildCount() == 2));
            TextView roseCount = bag.getChildAt(0).findViewById(R.id.gift_num);
            assertTrue(roseCount.isShown());
            assertEquals("5", roseCount.getText().toString());
            assertEquals("2", ((TextView) bag.getChildAt(1).findViewById(R.id.gift_num)).getText().toString());

            // Picks BagRose, the first bag cell.
            Touch.tap(bag.getChildAt(0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the grid reports the touch once its pressed state has shown
            Touch.tap(panel.giftBottomLayout.getSendLayout().findViewById(R.id.gift_send_button));
            // The bag send drops the count shown in the same TextView from 5 to 4.
            assertTrue(HallFakeApi.await(() -> "4".equals(roseCount.getText().toString())));
            Map<String, String> sent = net.find("/gift/sendGift").params;
            assertEquals("4001", sent.get("gid"));
            assertEquals("1", sent.get("isstock")); // taken from the bag

            // Message 36 sets gid 4001's count to 4 in panel.bagGifts; the redraw below must keep
            // that count.
            socket.send("{\"msghead\":{\"msgid\":36,\"rid\":88001,\"uid\":0},\"msgbody\":{\"gid\":4001,\"nums\":4}}");
            assertTrue(HallFakeApi.await(() -> panel.bagGifts.get(0).getNum() == 4));
            Touch.tap(bag.getChildAt(1)); // a pick of BagStar redraws the grid from each gift's count
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals("4", ((TextView) bag.getChildAt(0).findViewById(R.id.gift_num)).getText().toString());

            // A count of 0 for gid 4002 takes BagStar out, leaving a single cell.
            socket.send("{\"msghead\":{\"msgid\":36,\"rid\":88001,\"uid\":0},\"msgbody\":{\"gid\":4002,\"nums\":0}}");
            assertTrue("BagStar is still in the bag", HallFakeApi.await(() -> // the page is bound again, maybe in a new view
                    ((GridView) panel.getPagerAt(1).findViewById(R.id.mblive_room_gift_gridview)).getChildCount() == 1));
            // BagStar was the last pick; with it gone, this tap makes no second send.
            Touch.tap(panel.giftBottomLayout.getSendLayout().findViewById(R.id.gift_send_button));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(1, net.to("/gift/sendGift").size()); // the used-up BagStar is not sent
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aGoodSendShowsTheNewCoinsPointsAndLevelInThePanel() {
        // srcwealthlevel 4 shows as LV.4, srcmoney 1200 as the coins and srctokencoin 3 as the
        // token coins, all read from the panel's own views.
        RoomGiftManager panel = pickInTheRoomsPanel(CAR, "{\"code\":200,\"data\":{\"srcmoney\":1200,\"srctokencoin\":3,\"srcwealthlevel\":4}}");

        Touch.tap(panel.giftBottomLayout.getSendLayout().findViewById(R.id.gift_send_button));
        TextView level = panel.experienceLayout.findViewById(R.id.experience_left_tv);
        assertTrue(HallFakeApi.await(() -> "LV.4".equals(level.getText().toString())));
        assertEquals("1200", ((TextView) panel.giftBottomLayout.findViewById(R.id.tv_jiubi)).getText().toString());
        assertEquals("3", ((TextView) panel.giftBottomLayout.findViewById(R.id.tv_jiudian)).getText().toString());
    }

    @Test
    public void notEnoughBalanceToastsAndOpensTheQuickChargeWithTheMissingAmount() {
        // 4202 with diffMoney 300 is the refusal this test treats as a balance that is too low.
        RoomGiftManager panel = pickInTheRoomsPanel(CAR, "{\"code\":4202,\"message\":\"\",\"data\":{\"diffMoney\":300}}");

        panel.giftBottomLayout.getSendLayout().findViewById(R.id.gift_send_button).performClick();
        assertTrue(HallFakeApi.await(() -> shadowOf(room.getApplication()).peekNextStartedActivity() != null));

        Intent charge = shadowOf(room.getApplication()).getNextStartedActivity();
        assertEquals(ZhiFuFastCDialog.class.getName(), charge.getComponent().getClassName());
        // The missing 300 arrives as the disMoney extra; a default of -1 makes an absent extra
        // fail.
        assertEquals(300L, charge.getLongExtra("disMoney", -1));
        // The refused send leaves the balance at 1000.
        assertEquals(1000, AppGlobals.currentUser.getMoney());
        shadowOf(Looper.getMainLooper()).idle(); // the toast shows on the main thread
        assertTrue(ShadowToast.showedToast("余额不足"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTouchOnTheBagWordOpensTheBagPage() {
        // A bare 200 is enough, since nothing is sent in this test.
        RoomGiftManager panel = pickInTheRoomsPanel(CAR, "{\"code\":200}");

        Touch.tap(panel.popupWindow.getContentView().findViewById(R.id.tvGiftBag));
        assertEquals(1, panel.giftViewPager.getCurrentItem()); // the bag page follows the one tab "hot"
    }

    @Test
    public void aGiftTheServerNoLongerOffersMakesTheNextOpeningReloadTheList() {
        // The 9501 answer sets needsRefresh on the panel and leaves the balance alone.
        RoomGiftManager panel = pickInTheRoomsPanel(CAR, "{\"code\":9501,\"message\":\"gift is off the shelf\"}");

        panel.giftBottomLayout.getSendLayout().findViewById(R.id.gift_send_button).performClick();
        assertTrue(HallFakeApi.await(() -> panel.needsRefresh));
        // Only the one list load from the first opening has happened so far.
        assertEquals(1, net.to("/index.php/common/getAllGiftList").size());

        // Closing and reopening the panel is when the marked list is fetched a second time.
        panel.dismissPopup();
        room.findViewById(R.id.iv_mb_liveroom_gift_show).performClick();
        assertTrue(HallFakeApi.await(() -> net.to("/index.php/common/getAllGiftList").size() == 2));
        assertEquals(1000, AppGlobals.currentUser.getMoney());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theLevelBarIsFilledToTheWealthHeldBeforeAndAfterASend() {
        // LV.4 at 142000 and LV.5 at 342000 span 200000; 242000 is 100000 into it, 50 of 100.
        RoomGiftManager panel = pickInTheRoomsPanel(4, 242000, CAR, // halfway from LV.4 (142000) to LV.5 (342000)
                "{\"code\":200,\"data\":{\"srcmoney\":500,\"srcwealthlevel\":4,\"srcwealth\":\"292000\"}}");
        ProgressBar bar = panel.experienceLayout.findViewById(R.id.experience_progress_bar);
        View words = panel.experienceLayout.findViewById(R.id.experience_num_tv);
        View next = panel.experienceLayout.findViewById(R.id.experience_right_tv);
        assertFalse(bar.isIndeterminate()); // not the round spinner
        assertEquals(100, bar.getMax());
        assertEquals(50, bar.getProgress());
        assertTrue(bar.getHeight() > 0 && bar.getLeft() >= words.getRight() && bar.getRight() <= next.getLeft()
                && bar.getWidth() > bar.getHeight() * 10); // a long bar between 还需…升级 and LV.5

        Touch.tap(panel.giftBottomLayout.getSendLayout().findViewById(R.id.gift_send_button));
        // After the send, srcwealth 292000 is 150000 into the same span, so the bar reaches 75.
        assertTrue(HallFakeApi.await(() -> bar.getProgress() == 75));
    }

    @Test
    public void moreThanFiveOfARoomWideGiftAreOnlySentOnceConfirmed() {
        RoomGiftManager panel = pickInTheRoomsPanel("{\"gid\":2000257,\"name\":\"fireworks\",\"price\":100,"
                + "\"gift_send_template\":[\"1\",\"10\"]}", "{\"code\":200,\"data\":{\"srcmoney\":0}}");

        // The send of this gift goes out with count 10, as asserted below; being over five, it
        // waits for the dialog first.
        panel.giftBottomLayout.getSendLayout().findViewById(R.id.gift_send_button).performClick();
        HallFakeApi.settle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("您确定要在本房间发放10个fireworks?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Nothing is sent while the dialog waits.
        assertTrue(net.to("/gift/sendGift").isEmpty());

        // The positive button sends the gift; srcmoney 0 in the reply then empties the balance.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(HallFakeApi.await(() -> AppGlobals.currentUser.getMoney() == 0));
        assertEquals("10", net.find("/gift/sendGift").params.get("count"));
        assertEquals("2000257", net.find("/gift/sendGift").params.get("gid"));
    }

    /** The count word opens the typed-count dialog; a pasted number beyond an int is capped at 9999. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPastedCountTooLongForAnIntIsCappedAt9999() {
        RoomGiftManager panel = pickInTheRoomsPanel(CAR, "{\"code\":200}");
        TextView countWord = panel.giftBottomLayout.getSendLayout().findViewById(R.id.gift_num_tv);

        Touch.tap(countWord);
        HallFakeApi.settle();
        Dialog typed = ShadowDialog.getLatestDialog();
        EditText count = typed.findViewById(R.id.et_gift_othernum2);
        // 12345678901 is past the int maximum 2147483647, and the field shows 9999 as soon as it
        // is set.
        count.setText("12345678901"); // pasted
        assertEquals("9999", count.getText().toString());
        Touch.tap(typed.findViewById(R.id.btn_giftnum_confirm));
        // Confirming copies the capped count onto the count word in the send layout.
        assertEquals("9999", countWord.getText().toString());
    }
}
