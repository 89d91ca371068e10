/*
 * Sets up the route a viewer takes to give a gift. A logged-in UserBase with 1000 coins and a hall
 * activity start the cupid game page through AppUtils.enterCupidGame, while a fake API answers
 * room entry, the gift list and gift sending. The helper opens the gift panel from the chat bar
 * and clicks the hot tab's second gift, whose JSON each test supplies. The tests then check the
 * sendGift parameters, the balance taken from the reply, the confirm step for ten of a room-wide
 * gift, and the empty-bag toast.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.fragment.CupidGameFragment;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sending a gift: in the cupid game room (AppUtils.enterCupidGame) the chat bar's gift
 * button opens GiftManager's panel, which loads /index.php/common/getAllGiftList; a gift is
 * picked and given to the room's anchor through ServerUrls.sendGiftUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftManagerTest {

    @After
    public void logOut() {
        // currentUser is a static global, so clearing it keeps this login out of later tests.
        AppGlobals.currentUser = null;
    }

    /**
     * This is kept in a field so that tests can inspect the requests made to the helper's fake.
     */
    private HallFakeApi net;

    /** Enters the cupid game room logged in with 1000 coins, opens the chat bar's gift panel and picks the hot tab's second gift. */
    private GiftManager pickInTheCupidPanel(String secondGift) throws Exception {
        // The gift list holds five tab arrays and only the first (hot) one has gifts: rose at
        // index 0 and the test's gift at index 1.
        net = HallFakeApi.install()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":99002,\"artistuid\":6601,"
                        + "\"nickname\":\"cupid anchor\"}}")
                .reply("/index.php/common/getAllGiftList", "{\"code\":200,\"data\":[[{\"gid\":3001,\"name\":\"rose\","
                        + "\"price\":10}," + secondGift + "],[],[],[],[]]}")
                .reply("/gift/sendGift", "{\"code\":200,\"data\":{\"srcmoney\":880,\"srctokencoin\":12,"
                        + "\"srcwealthlevel\":3}}");
        // The 1000 starting coins differ from the reply's srcmoney of 880, so the balance checks
        // show the value came from the reply, not from subtracting the price.
        UserBase me = new UserBase(5501L, "viewer");
        me.setToken("tk-5501");
        me.setMoney(1000);
        AppGlobals.currentUser = me;
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent that enterCupidGame starts is taken from the hall and replayed into a real
        // SubPageActivity.
        assertTrue(AppUtils.enterCupidGame(hall));
        Intent intent = shadowOf(hall).getNextStartedActivity();
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        CupidGameFragment game = (CupidGameFragment) page.getSupportFragmentManager().getFragments().get(0);
        // Either the panel or the game's inner view can still be null right after setup, so the
        // test waits for both.
        assertTrue(HallFakeApi.await(() -> game.getGiftPanel() != null && game.getFragment().getView() != null));

        game.getFragment().getView().findViewById(R.id.live_chat_gift).performClick();
        GiftManager panel = game.getGiftPanel();
        // The gift list loads in the background, so the test waits both for the tabbed gifts and
        // for the popup to be showing.
        assertTrue(HallFakeApi.await(() -> panel.getGiftsByTab() != null && panel.giftPopup.isShowing()));
        // The recipient's name comes from enterRoom's nickname, which confirms the gift goes to
        // the anchor.
        assertEquals("cupid anchor", panel.sendNameText.getText().toString());
        ViewPager tabs = panel.giftPopup.getContentView().findViewById(R.id.live_room_gift_viewpager);
        GridView hot = tabs.getChildAt(0).findViewById(R.id.live_room_gift_gridview);
        // Two children are the rose plus the test's gift.
        assertTrue(HallFakeApi.await(() -> hot.getChildCount() == 2));
        // Position 1 with id 1 selects the second gift.
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        return panel;
    }

    @Test
    public void aGiftPickedInThePanelGoesToTheAnchorAndTheBalanceFollowsTheReply() throws Exception {
        GiftManager panel = pickInTheCupidPanel("{\"gid\":3002,\"name\":\"car\",\"price\":500}");
        panel.giveButton.performClick();
        assertTrue(HallFakeApi.await(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast())));

        Map<String, String> sent = net.find("/gift/sendGift").params;
        // 6601 and 99002 are the artistuid and rid from the enterRoom answer.
        assertEquals("6601", sent.get("dstuid"));
        assertEquals("99002", sent.get("rid"));
        assertEquals("3002", sent.get("gid"));
        assertEquals("1", sent.get("count"));
        assertEquals("2", sent.get("isstock")); // bought, not from the bag
        // 880 and 12 are the reply's srcmoney and srctokencoin, written back to the current user.
        assertEquals(880, AppGlobals.currentUser.getMoney());
        assertEquals(12, AppGlobals.currentUser.getTokencoin());
    }

    /** The panel lies on a white ground; ten of a room-wide gift go out once 确定 is touched in the confirm dialog. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tenOfARoomWideGiftAreSentOnceConfirmedByTouch() throws Exception {
        GiftManager panel = pickInTheCupidPanel("{\"gid\":2000257,\"name\":\"fireworks\",\"price\":50}");
        assertEquals(Color.WHITE, ((ColorDrawable) panel.giftPopup.getContentView().getBackground()).getColor());
        // Tapping the count row opens a popup list, which the next line takes as the latest popup
        // window.
        Touch.tap(panel.giftPopup.getContentView().findViewById(R.id.count_layout));
        ListView counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chat_list);
        HallFakeApi.forgetLastTap();
        Touch.tap(counts.getChildAt(1)); // 10
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list runs a row's click after showing it pressed
        HallFakeApi.forgetLastTap();
        Touch.tap(panel.giveButton);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog names both the chosen count and the gift, and nothing has been sent yet.
        assertEquals("您确定要在本房间发放10个fireworks?", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        assertTrue(net.to("/gift/sendGift").isEmpty());

        Touch.tap(ask.findViewById(R.id.confirm));
        assertTrue(HallFakeApi.await(() -> net.sent("/gift/sendGift") != null));
        // Once confirmed, the request carries the count of 10 picked from the list.
        assertEquals("10", net.find("/gift/sendGift").params.get("count"));
        assertEquals("2000257", net.find("/gift/sendGift").params.get("gid"));
    }

    /** An empty bag, answered as code 200 with no data, tells so instead of crashing the room. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anEmptyBagAnsweredWithoutDataSaysSo() throws Exception {
        GiftManager panel = pickInTheCupidPanel("{\"gid\":3002,\"name\":\"car\",\"price\":500}");
        // This reply is set after the panel opens because the store tab only asks for the bag when
        // it is tapped.
        net.reply("/gift/getUserGiftList", "{\"code\":200,\"msg\":\"\"}");
        Touch.tap(panel.giftPopup.getContentView().findViewById(R.id.live_room_gift_tab_store));
        assertTrue(HallFakeApi.await(() -> "你没有库存礼物".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one bag request shows that the tab asked once and did not retry on the missing
        // data.
        assertEquals(1, net.to("/gift/getUserGiftList").size());
    }
}
