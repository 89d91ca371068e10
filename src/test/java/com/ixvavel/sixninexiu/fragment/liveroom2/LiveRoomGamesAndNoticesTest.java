package com.ixvavel.sixninexiu.fragment.liveroom2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountHideActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity;
import com.ixvavel.sixninexiu.bean.NewRecharge;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.loveletter.LoveLetterDialog;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.common.util.RoomGiftManager;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.fragment.FairylandTreasureHuntFragment;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.dialog.PokeDialog;
import com.ixvavel.sixninexiu.view.dialog.S9MatchResultsDialog;
import com.ixvavel.sixninexiu.view.dialog.ShareDialog;
import com.ixvavel.sixninexiu.view.dialog.SpendingLimitLiveRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import java.time.Duration;
import java.util.ArrayList;
import android.graphics.Rect;
import com.ixvavel.sixninexiu.view.dialog.BiddingServiceDescriptionDialog;
import com.ixvavel.sixninexiu.view.dialog.BiddingShopBidDialog;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Parts of live room 88001 entered from the hall (LiveRoomChatInput): an activity banner and 首充, the games
 * panel's treasure hunt, the poke and love-letter messages, the spending-limit reminder and
 * the seasonal PK, a team 3v3 under way, an anchor PK with its MVP list, the auction's goods
 * with another viewer's bid and 更多's share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomGamesAndNoticesTest {

    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    /** An activity banner opens its page, whose 分享 (the bridge's openLiveShare) opens the room's share sheet. */
    @Test
    public void anActivityBannerOpensItsPage() {
        LiveRoomChatInput.roomApi("\"activity\":[{\"activity_name\":\"周星\",\"newOpenType\":0,\"posterurl\":\"https://act.example/week.html\"},"
                + "{\"activity_name\":\"月榜\",\"newOpenType\":0,\"posterurl\":\"https://act.example/month.html\"}]");
        UserBase me = new UserBase(7001L, "viewer");
        me.setToken("tk-7001");
        me.setIsCharge(1); // no first-recharge banner before the activities
        AppGlobals.currentUser = me;
        MBLiveRoomActivity room = LiveRoomChatInput.openFromHall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the room hands its info to the chat page
        BannerView banner = room.findViewById(R.id.bv_banner);
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue("the activity page did not open", HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof WebActivityDialog));
        HallFakeApi.forgetLastTap(); // lets the share sheet past its quick-repeat guard (CommonUtil.isQuickClick)
        WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rl_web)).getChildAt(0);
        ((WebViewInterface) shadowOf(page).getJavascriptInterface("myFun")).openLiveShare(0); // the page's 分享
        assertTrue("the room's share sheet did not open", HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog));
    }

    /** The activity page's openGiftAndSelectedTab opens the room's gift panel on the tab it names. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theActivityPageOpensTheGiftPanelOnItsTab() {
        LiveRoomChatInput.roomApi("\"activity\":[{\"activity_name\":\"周星\",\"newOpenType\":0,\"posterurl\":\"https://act.example/week.html\"},"
                + "{\"activity_name\":\"月榜\",\"newOpenType\":0,\"posterurl\":\"https://act.example/month.html\"}]")
                .reply("/index.php/common/getAllGiftList", "{\"code\":200,\"data\":{\"tabNameList\":[\"热门\",\"活动\",\"特权\"],\"giftList\":["
                        + "[{\"gid\":3001,\"name\":\"rose\",\"price\":10}],[{\"gid\":3002,\"name\":\"car\",\"price\":500}],"
                        + "[{\"gid\":3003,\"name\":\"crown\",\"price\":900},{\"gid\":3004,\"name\":\"ship\",\"price\":990}]]}}");
        UserBase me = new UserBase(7001L, "viewer");
        me.setToken("tk-7001");
        me.setIsCharge(1); // no first-recharge banner before the activities
        AppGlobals.currentUser = me;
        MBLiveRoomActivity room = LiveRoomChatInput.openFromHall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Touch.tap(room.findViewById(R.id.bv_banner));
        assertTrue("the activity page did not open", HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof WebActivityDialog));
        WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rl_web)).getChildAt(0);
        ((WebViewInterface) shadowOf(page).getJavascriptInterface("myFun")).openGiftAndSelectedTab("特权");
        RoomGiftManager panel = LiveRoomChatInput.chatOf(room).giftManager;
        assertTrue("the gift panel did not open on 特权", HallFakeApi.await(() -> panel.giftViewPager.getCurrentItem() == 2));
        TabLayout tabs = panel.giftViewPager.getRootView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(panel.giftViewPager.isShown());
    }

    /** 首充: the banner beside the chat list takes a touch at its centre, and no chat line runs under it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theFirstRechargeBannerTakesItsTouch() {
        HallFakeApi net = LiveRoomChatInput.roomApi("");
        UserBase me = new UserBase(7001L, "viewer");
        me.setToken("tk-7001");
        me.setNewRecharge(new NewRecharge(0, 0)); // never charged, on the first day
        AppGlobals.currentUser = me;
        MBLiveRoomActivity room = LiveRoomChatInput.openFromHall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertApart(room.findViewById(R.id.bv_banner), room.findViewById(R.id.rv_live_chat));
        Touch.tap(room.findViewById(R.id.bv_banner));
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof FirstRechargeNewDialog);
        assertTrue(net.requests.toString(), net.sent("/user/getFirstRechargeList") != null);
    }

    @Test
    public void theTreasureHuntOpensFromTheGamesPanel() {
        LiveRoomChatInput.roomApi(roomServer, "").reply("/game/common/getGameList", "{\"code\":200,\"data\":["
                + "{\"game_id\":\"30004\",\"game_name\":\"仙境寻宝\",\"show_position\":2},"
                + "{\"game_id\":\"9997\",\"game_name\":\"真爱团\",\"show_position\":2}]}");
        BaseLiveChatFragment chat = LiveRoomChatInput.chatOf(LiveRoomChatInput.enterRoom(roomServer, 0));
        chat.footerView.findViewById(R.id.iv_liveroom_more).performClick(); // the first opening loads the game list
        HallFakeApi.settle();
        ShadowDialog.getLatestDialog().dismiss();
        chat.footerView.findViewById(R.id.iv_liveroom_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        RecyclerView games = more.findViewById(R.id.rv_game_top);
        HallFakeApi.await(() -> games.getChildCount() == 2);
        games.getChildAt(0).performClick();
        assertTrue("the treasure hunt did not open", HallFakeApi.await(() ->
                chat.getChildFragmentManager().findFragmentById(R.id.fl_content_float) instanceof FairylandTreasureHuntFragment));
    }

    /**
     * The poke's answers (after the hand's 2 s) and the love letter's 知道了 take a touch on their white cards;
     * 戳回去's word is said on the room socket.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPokeAndALoveLetterShowTheirDialogs() throws Exception {
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "\"is_love_status\":1")
                .reply("/newUserInteraction/getChatWord", "{\"code\":200,\"data\":{\"chat_word\":\"戳你一下\"}}");
        LiveRoomChatInput.enterRoom(roomServer, 0);
        roomServer.send("{\"msghead\":{\"msgid\":531,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":\"3\",\"nickname\":\"anchor\"}}");
        assertTrue("no poke", HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof PokeDialog));
        Dialog poke = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Touch.tap(poke.findViewById(R.id.secondPostionOneBg)); // 戳回去
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> net.sent("/newUserInteraction/getChatWord") != null));
        assertEquals("1", String.valueOf(net.find("/getChatWord").params.get("type")));
        assertTrue("nothing said on the room socket: " + roomServer.frames,
                HallFakeApi.await(() -> roomServer.frames.stream().anyMatch(frame -> frame.contains("戳你一下"))));
        assertEquals("戳你一下", roomServer.frame(3).getJSONObject("msgbody").getString("content"));
        roomServer.send("{\"msghead\":{\"msgid\":534,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":3,\"name\":\"小鹿\","
                + "\"image\":\"https://img.example/h.png\",\"count\":3}}");
        assertTrue("no love letter", HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof LoveLetterDialog));
        Dialog letter = ShadowDialog.getLatestDialog();
        Touch.tap(letter.findViewById(R.id.ivLoveLetterCommit)); // 知道了
        assertFalse(letter.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theSpendingLimitReminderShows() throws Exception {
        LiveRoomChatInput.roomApi(roomServer, "");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        roomServer.send("{\"msghead\":{\"msgid\":1018,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":\"1\",\"content\":\"今日消费已达限额\"}}");
        assertTrue("no reminder", HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof SpendingLimitLiveRemindDialog));
        Dialog remind = ShadowDialog.getLatestDialog();
        assertEquals("今日消费已达限额", ((TextView) remind.findViewById(R.id.contentTv)).getText().toString());
        CheckBox notToday = remind.findViewById(R.id.noRemindCx);
        Touch.tap(remind.findViewById(R.id.noRemindTv)); // 今日不再提醒
        assertTrue(notToday.isChecked());
        Touch.tap(notToday); // and back, so the reminder still shows today
        assertFalse(notToday.isChecked());
        Touch.tap(remind.findViewById(R.id.setRemind)); // 去设置
        assertEquals(AccountHideActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    /** 更多 → 分享: the share sheet's 星河好友 opens the friend picker with the room. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theMoreSheetSharesToAFriend() throws Exception {
        LiveRoomChatInput.roomApi(roomServer, "");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        Touch.tap(room.findViewById(R.id.iv_liveroom_more));
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        Touch.tap(actions.findViewHolderForAdapterPosition(0).itemView); // 分享
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        GridView targets = ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
        HallFakeApi.forgetLastTap();
        Touch.tap(targets.getChildAt(4)); // 星河好友
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the grid clicks after its pressed state
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(SelectFriendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88001", next.getStringExtra("room_id"));
    }

    /** The seasonal board reads under the header: scores apart, the split drawn, the card clock; 守护 has its own place. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anActiveSeasonalPkShowsItsRankPanelAndResults() throws Exception {
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "").reply("/activity_2022s13pk/getPkInitInfo",
                "{\"code\":200,\"data\":{\"status\":2,\"remaintTime\":300,\"cardtime\":60,\"teamList\":["
                        + "{\"nickname\":\"anchor\",\"rid\":\"88001\",\"totalprice\":1200},{\"nickname\":\"rival\",\"rid\":\"88002\",\"totalprice\":800}]}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        assertTrue("no rank panel", HallFakeApi.await(() -> room.findViewById(R.id.ll_pk) != null
                && room.findViewById(R.id.ll_pk).getVisibility() == View.VISIBLE));
        assertEquals("88001", net.find("/getPkInitInfo").params.get("rid"));
        assertEquals("我方:1200", ((TextView) room.findViewById(R.id.tvNumLeft)).getText().toString());
        assertEquals("对方:800", ((TextView) room.findViewById(R.id.tvNumRight)).getText().toString());
        assertEquals("01:00", ((TextView) room.findViewById(R.id.tv_card_time)).getText().toString());
        assertTrue(room.findViewById(R.id.leftProcess).getWidth() > room.findViewById(R.id.rightProcess).getWidth()); // 1200:800
        assertApart(room.findViewById(R.id.tv_guard_gateway), room.findViewById(R.id.tvNumRight));
        assertApart(room.findViewById(R.id.tv_card_time), room.findViewById(R.id.ll_pk));
        Touch.tap(room.findViewById(R.id.tv_guard_gateway)); // 守护 beside the board still opens the anchor's guards
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> net.sent("/v2/room_userlist/getAnchorInfo") != null));
        ShadowChoreographer.setPaused(true); // frames only as the clock moves, so the headline stays in while looked at
        roomServer.send("{\"msghead\":{\"msgid\":526,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":1,\"nickname\":\"fanB\","
                + "\"name\":\"anchor\",\"giftName\":\"玫瑰\",\"gid\":1,\"giftCount\":99,\"voice\":0,\"rid\":\"88001\"}}");
        View headline = room.findViewById(R.id.rl_headline);
        assertTrue("no headline", HallFakeApi.await(() -> headline.getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertLaidApart(headline, room.findViewById(R.id.rl_pk_view)); // the headline bar has its own place
        assertLaidApart(headline, room.findViewById(R.id.bv_banner));
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the frame asked for while paused runs, and lifts its barrier off the socket's lines

        roomServer.send("{\"msghead\":{\"msgid\":132,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":2,\"succ\":1,\"pkResult\":["
                + "{\"nickname\":\"anchor\",\"totalprice\":1200},{\"nickname\":\"rival\",\"totalprice\":800}]}}");
        assertTrue("no results", HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof S9MatchResultsDialog));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTeam3v3UnderWayShowsItsBar() {
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "").reply("/activity/live3v3/getData",
                "{\"code\":200,\"data\":{\"status\":3,\"remainTime\":120}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        assertTrue("no 3v3 bar", HallFakeApi.await(() -> room.findViewById(R.id.bg_logic_title_tv) != null));
        assertEquals("88001", net.find("/live3v3/getData").params.get("passwd"));
        assertEquals("第一局", ((TextView) room.findViewById(R.id.bg_logic_title_tv)).getText().toString());
        assertApart(room.findViewById(R.id.tv_guard_gateway), room.findViewById(R.id.tv_rank_2)); // 蓝队's score
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anAnchorPkMessageShowsThePkView() throws Exception {
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "").reply("/live/roompk/getMvpPkRewardRank",
                "{\"code\":200,\"data\":{\"pkuidList\":[\"5001\",\"5002\"],\"rewardList\":{"
                        + "\"list0\":[{\"uid\":\"61\",\"nickname\":\"fanA\",\"score\":\"300\"},{\"uid\":\"62\",\"nickname\":\"fanB\",\"score\":\"200\"}],"
                        + "\"list1\":[{\"uid\":\"71\",\"nickname\":\"fanC\",\"score\":\"150\"},{\"uid\":\"72\",\"nickname\":\"神秘人\",\"score\":\"90\"}]}}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        sendPk("31", "");
        View pk = room.findViewById(R.id.vs_camp_game_pk_rank);
        assertTrue("no PK view", HallFakeApi.await(() -> pk.findViewById(R.id.progress_rank) != null));
        assertEquals("我方 1200", ((TextView) pk.findViewById(R.id.tv_rank_1)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = pk.findViewById(R.id.tv_time);
        TextView theirs = pk.findViewById(R.id.tv_rank_2);
        assertEquals(time.getTop(), theirs.getTop()); // one row: 我方 … time … 对方
        assertTrue(theirs.getHeight() > 0 && theirs.getLeft() > time.getRight());
        for (int mvp : new int[] {R.id.rl_mvp_4, R.id.rl_mvp_5, R.id.rl_mvp_6}) {
            assertApart(room.findViewById(R.id.bv_banner), pk.findViewById(mvp)); // the banner starts below the right MVPs
        }
        Touch.tap(pk.findViewById(R.id.rl_mvp_4)); // the other side's MVP
        assertTrue(HallFakeApi.await(() -> net.sent("/live/roompk/getMvpPkRewardRank") != null));
        assertTrue(net.sent("/live/roompk/getMvpPkRewardRank"), net.sent("/live/roompk/getMvpPkRewardRank").contains("pkid=pk1"));
        assertTrue("no MVP list", HallFakeApi.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_pk_contribution) != null));
        Dialog mvp = ShadowDialog.getLatestDialog(); // the other side's fans first
        ListView fans = mvp.findViewById(R.id.lv_pk_contribution);
        assertEquals("fanC", ((TextView) fans.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        Touch.tap(mvp.findViewById(R.id.tv_left_contribution)); // 我方贡献
        assertEquals("fanA", ((TextView) fans.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        Touch.tap(mvp.findViewById(R.id.v_pk_contribute_delect)); // 关闭
        assertFalse(mvp.isShowing());
    }

    /** The MVP list with no fans on the other side: 我方贡献, then 对方贡献, leaves none of ours in the list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theOtherSidesEmptyMvpListHoldsNoneOfOurs() throws Exception {
        LiveRoomChatInput.roomApi(roomServer, "").reply("/live/roompk/getMvpPkRewardRank",
                "{\"code\":200,\"data\":{\"pkuidList\":[\"5001\",\"5002\"],\"rewardList\":{"
                        + "\"list0\":[{\"uid\":\"61\",\"nickname\":\"fanA\",\"score\":\"300\"},{\"uid\":\"62\",\"nickname\":\"fanB\",\"score\":\"200\"}],"
                        + "\"list1\":[]}}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        sendPk("31", "");
        View pk = room.findViewById(R.id.vs_camp_game_pk_rank);
        assertTrue("no PK view", HallFakeApi.await(() -> pk.findViewById(R.id.progress_rank) != null));
        Touch.tap(pk.findViewById(R.id.rl_mvp_4)); // the other side's MVP
        assertTrue("no MVP list", HallFakeApi.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_pk_contribution) != null));
        Dialog mvp = ShadowDialog.getLatestDialog();
        ListView fans = mvp.findViewById(R.id.lv_pk_contribution);
        Touch.tap(mvp.findViewById(R.id.tv_left_contribution)); // 我方贡献
        assertEquals(2, fans.getAdapter().getCount());
        Touch.tap(mvp.findViewById(R.id.tv_right_contribution)); // 对方贡献
        assertEquals(0, fans.getAdapter().getCount());
        assertEquals(View.VISIBLE, mvp.findViewById(R.id.tv_pk_contribution).getVisibility());
    }

    /** A 3v3 result (socket 222, type 3) before any 3v3 data: the room goes on, and a reminder after it still shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTeam3v3ResultBeforeItsDataLeavesTheRoomRunning() throws Exception {
        LiveRoomChatInput.roomApi(roomServer, "");
        LiveRoomChatInput.enterRoom(roomServer, 0);
        roomServer.send("{\"msghead\":{\"msgid\":222,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":3}}");
        roomServer.send("{\"msghead\":{\"msgid\":1018,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":\"1\",\"content\":\"今日消费已达限额\"}}");
        assertTrue("no reminder", HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof SpendingLimitLiveRemindDialog));
    }

    /**
     * A mic PK (isMic 1) with an anchor the viewer does not follow: the opponent's name reads white below the board,
     * and the one 关注 shown beside it sends the follow of the opponent (uid 5002).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theMicPkOpponentsFollowSendsTheFollow() throws Exception {
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "")
                .reply("/channel/follow", "{\"code\":200,\"data\":{\"isFollow\":0}}")
                .reply("/user/subscribeFollow", "{\"code\":200,\"message\":\"ok\"}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        sendPk("31", "\"isMic\":1,");
        TextView name = room.findViewById(R.id.tv_pk_anchor_nickname);
        assertTrue("no opponent", HallFakeApi.await(() -> name.isShown() && "rival".equals(name.getText().toString())));
        assertEquals(0xFFFFFFFF, name.getCurrentTextColor());
        assertApart(name, room.findViewById(R.id.ll_anchor_info));
        assertApart(name, room.findViewById(R.id.vs_camp_game_pk_rank));
        ArrayList<View> follows = new ArrayList<>();
        room.getWindow().getDecorView().findViewsWithText(follows, "关注", View.FIND_VIEWS_WITH_TEXT);
        follows.removeIf(view -> !view.isShown() || !"关注".contentEquals(((TextView) view).getText()));
        assertEquals(1, follows.size());
        Touch.tap(follows.get(0));
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> net.sent("/user/subscribeFollow") != null));
        assertTrue(net.sent("/user/subscribeFollow"), net.sent("/user/subscribeFollow").contains("followuid=5002"));
    }

    /** The type-10 board (vs_pk_rank) is followed by the opponent's header, with no fixed 主播昵称 of its own. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theOpponentsHeaderSitsBelowTheType10Board() throws Exception {
        LiveRoomChatInput.roomApi(roomServer, "").reply("/channel/follow", "{\"code\":200,\"data\":{\"isFollow\":0}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        sendPk("10", "\"isMic\":1,");
        View board = room.findViewById(R.id.vs_pk_rank), header = room.findViewById(R.id.ll_pk_anchor_info_header);
        assertTrue("no opponent", HallFakeApi.await(() -> header.isShown() && board.findViewById(R.id.tv_rank_2) != null));
        shadowOf(Looper.getMainLooper()).idle();
        Rect boardAt = new Rect(), headerAt = new Rect();
        assertTrue(board.getGlobalVisibleRect(boardAt) && header.getGlobalVisibleRect(headerAt));
        assertTrue(headerAt + " not below " + boardAt, headerAt.top >= boardAt.bottom);
        ArrayList<View> fixed = new ArrayList<>();
        room.getWindow().getDecorView().findViewsWithText(fixed, "主播昵称", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(fixed.isEmpty());
    }

    /** The room's PK answer (getPkingData) without data, as when no PK is on: the room opens with no PK view. */
    @Test
    public void aPkAnswerWithoutDataLeavesTheRoomOpen() throws Exception {
        HallFakeApi net = HallFakeApi.install() // loopj replies reach the room through the main looper, as on a phone
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":88001,\"roomType\":1,\"status\":1,"
                        + "\"artistuid\":5001,\"nickname\":\"anchor\",\"sendType\":0," + roomServer.address() + "}}")
                .reply("/live/roompk/getPkingData", "{\"code\":200,\"message\":\"\"}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> net.sent("/live/roompk/getPkingData") != null));
        HallFakeApi.settle();
        assertFalse(room.isFinishing());
        assertEquals(0, ((ViewGroup) room.findViewById(R.id.vs_pk_rank)).getChildCount()); // no PK board
    }

    /** The room's PK message (94) of a PK of the given type under way, anchor 1200 against rival 800, with the given extra fields. */
    private void sendPk(String type, String extra) throws Exception {
        roomServer.send("{\"msghead\":{\"msgid\":94,\"rid\":88001,\"uid\":0},\"msgbody\":{\"is_pk\":1,\"type\":\"" + type + "\"," + extra
                + "\"pkid\":\"pk1\",\"state\":\"2\",\"remaintime\":300,\"startime\":\"1000\",\"nowtime\":900000,\"user\":["
                + "{\"rid\":88001,\"uid\":5001,\"nickname\":\"anchor\",\"totalprice\":\"1200\"},"
                + "{\"rid\":88002,\"uid\":5002,\"nickname\":\"rival\",\"totalprice\":\"800\"}]}}");
    }

    /**
     * A shop-mall room (is_shop_mall 1) shows the footer's bidding button; a touch on it opens the goods, whose
     * price follows another viewer's bid.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theAuctionShowsItsGoods() throws Exception {
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "\"is_shop_mall\":1").reply("/shopMall/shopMall/getAuctionGoods",
                "{\"code\":200,\"data\":{\"goods_id\":\"31\",\"goods_name\":\"玉镯\",\"amount\":\"100\",\"incrby_price\":\"10\","
                        + "\"deposit_coin\":\"50\",\"down_time\":60,\"img1\":\"https://img.example/g.png\"}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        Touch.tap(room.findViewById(R.id.iv_liveroom_bidding)); // the first tap explains the auction
        Dialog explained = ShadowDialog.getLatestDialog();
        Touch.tap(explained.findViewById(R.id.btn_know));
        assertTrue(!explained.isShowing());
        Touch.tap(room.findViewById(R.id.iv_liveroom_bidding));
        assertTrue("no goods", HallFakeApi.await(() -> room.findViewById(R.id.tv_shop_name) != null
                && "玉镯".equals(((TextView) room.findViewById(R.id.tv_shop_name)).getText().toString())));
        assertEquals("88001", net.find("/getAuctionGoods").params.get("rid"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // the chat list makes room for the goods
        assertEquals(View.VISIBLE, ((View) room.findViewById(R.id.tv_shop_name).getParent()).getVisibility());
        // another viewer bids 150 (socket 405, type 1): the price follows and the result banner names the bid
        roomServer.send("{\"msghead\":{\"msgid\":405,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":1,\"goods_id\":31,"
                + "\"amount\":\"150\",\"nickname\":\"小林\"}}");
        assertTrue("price not raised", HallFakeApi.await(() -> "¥ 150".equals(((TextView) room.findViewById(R.id.tv_shop_price)).getText().toString())));
        View banner = (View) room.findViewById(R.id.tv_unit).getParent();
        assertEquals("小林 出价 ", ((TextView) banner.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("¥150", ((TextView) banner.findViewById(R.id.tv_price)).getText().toString());

        Touch.tap(room.findViewById(R.id.btn_buy)); // 出价: the first one ever explains the service
        if (ShadowDialog.getLatestDialog() instanceof BiddingServiceDescriptionDialog) {
            ShadowDialog.getLatestDialog().dismiss();
            HallFakeApi.forgetLastTap(); // past the double-tap guard (AppUtils.isDoubleClick), which counts real time, not the looper's
            Touch.tap(room.findViewById(R.id.btn_buy));
        }
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof BiddingShopBidDialog);
    }

    /** The two views (of one parent) are laid out apart, wherever an animation has moved them. */
    private static void assertLaidApart(View a, View b) {
        Rect ra = new Rect(a.getLeft(), a.getTop(), a.getRight(), a.getBottom());
        Rect rb = new Rect(b.getLeft(), b.getTop(), b.getRight(), b.getBottom());
        assertTrue(ra + " overlaps " + rb, ra.height() > 0 && !Rect.intersects(ra, rb));
    }

    /** The two views do not overlap in the window. */
    private static void assertApart(View a, View b) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect ra = new Rect();
        Rect rb = new Rect();
        a.getGlobalVisibleRect(ra);
        b.getGlobalVisibleRect(rb);
        assertTrue(ra + " overlaps " + rb, !Rect.intersects(ra, rb));
    }
}
