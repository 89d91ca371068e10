package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.common.util.RoomGiftManager;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.fragment.message.ChatSessionFragment;
import com.ixvavel.sixninexiu.view.dialog.PayDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Entering a room and watching it, its header naming the anchor; following its anchor from the room's header;
 * the PK anchor bar's height, and a PK's end in a type-6 room;
 * a conversation tapped in the room's private chat opens that chat in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomFragmentTest {

    private HallFakeApi net;

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    /** Opens room 88001 the way the hall does (AppUtils.enterRoom) with the server's answer. */
    private MBLiveRoomActivity enterRoom() throws Exception {
        return enterRoom("");
    }

    private MBLiveRoomActivity enterRoom(String moreFields) throws Exception {
        net = LiveRoomChatInput.roomApi("\"video_domain\":\"https://play.example/live/\",\"video_flow\":\"s88001.flv\",\"usercount\":12"
                + moreFields);
        MBLiveRoomActivity room = LiveRoomChatInput.openFromHall();
        HallFakeApi.settle();
        return room;
    }

    private static LiveRoomFragment roomFragment(MBLiveRoomActivity room) {
        return (LiveRoomFragment) room.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void enteringALiveRoomPlaysItsStream() throws Exception {
        MBLiveRoomActivity room = enterRoom(",\"isfollow\":true");

        String sent = net.sent("/v2/room_live/enterRoom");
        assertNotNull(net.requests.toString(), sent);
        assertTrue(sent, sent.contains("rid=88001"));
        assertTrue(roomFragment(room).getLiveFragment() instanceof LiveRoomChatFragment);
        assertEquals("房间id:88001", ((TextView) room.findViewById(R.id.tv_live_watermark)).getText().toString());
        ViewGroup video = room.findViewById(R.id.fl_live_video);
        assertEquals(1, video.getChildCount());
        assertEquals("https://play.example/live/s88001.flv",
                shadowOf((VideoView) video.getChildAt(0)).getVideoURIString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the room hands its info to the chat page
        assertEquals("anchor", ((TextView) room.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name)).getText().toString());
        assertEquals("12 人在看", ((TextView) room.findViewById(R.id.tv_anchor_fans)).getText().toString());
        String card = net.sent("/api/useCard/getCardHaveTime"); // the anchor's card countdown
        assertTrue(net.requests.toString(), card != null && card.contains("artistuid=5001"));

        Touch.tap(room.findViewById(R.id.iv_mblive_close)); // 关闭: the anchor is followed, so no leave dialog
        assertEquals(0, video.getChildCount()); // the room is left: its stream is stopped
        assertTrue(room.isFinishing()); // and its page closes
    }

    /**
     * A room entered with the device in landscape binds its landscape layout; its header's anchor entry, touched with
     * the anchor followed (which folds the header's "followed" banner), opens the card.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void aRoomEnteredInLandscapeOpensItsAnchorCardFromTheHeader() throws Exception {
        UserBase me = new UserBase(7001, "viewer");
        me.setToken("tok7001");
        AppGlobals.currentUser = me;
        MBLiveRoomActivity room = enterRoom(",\"isfollow\":true");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(LiveRoomChatInput.chatOf(room).isLandscape);
        assertEquals(View.GONE, room.findViewById(R.id.view_qi_confession_wall).getVisibility()); // until a Qixi event
        assertEquals(View.GONE, room.findViewById(R.id.view_qi_blood_article).getVisibility());
        View info = room.findViewById(R.id.ll_liveroom_liveinfo);
        Rect infoBox = boxOf(info);
        for (int id : new int[] {com.ixvavel.xjj.R.id.iv_anchor_avatar, R.id.layout_headline, R.id.game_layout_headline,
                R.id.pb_live_loading}) { // the avatar, the headline bars and the spinner each sit beside 主播信息
            View other = room.findViewById(id);
            assertTrue(other + " " + boxOf(other) + " over 主播信息 " + infoBox, !Rect.intersects(infoBox, boxOf(other)));
        }

        Touch.tap(info);
        HallFakeApi.settle();

        String sent = net.sent("/userPerson/index");
        assertTrue(net.requests.toString(), sent != null && sent.contains("suid=5001"));
    }

    /** A room whose anchor is in the black house, sent without its details (bhouse): a touch on the header's anchor entry keeps the room. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTouchOnAnAnchorInTheBlackHouseWithNoDetailsKeepsTheRoom() throws Exception {
        UserBase me = new UserBase(7001, "viewer");
        me.setToken("tok7001");
        AppGlobals.currentUser = me;
        MBLiveRoomActivity room = enterRoom(",\"blackHouse\":1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Touch.tap(room.findViewById(R.id.ll_liveroom_liveinfo));
        HallFakeApi.settle();
        assertTrue(!room.isFinishing());
    }

    /**
     * A type-5 room: its screen-mode button sits in the header beside the anchor's name, not over it; touched,
     * it turns the room to full screen, where 关闭 is gone, and touched again back to portrait, where 关闭 is back.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aType5RoomTurnedToFullScreenHidesItsClose() throws Exception {
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        MBLiveRoomActivity room = turning.get();
        View screenMode = room.findViewById(R.id.iv_mb_liveroom_screenmod), close = room.findViewById(R.id.iv_mblive_close);
        TextView name = room.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name);
        assertEquals("anchor", name.getText().toString());
        assertTrue(boxOf(screenMode) + " over the name " + boxOf(name), !Rect.intersects(boxOf(screenMode), boxOf(name)));

        Touch.tap(screenMode);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        LiveRoomChatInput.turn(turning, "+land", Configuration.ORIENTATION_LANDSCAPE);
        assertTrue(turning.get() == room && !close.isShown());

        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // back leaves full screen
        assertTrue(!room.isFinishing() && room.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LiveRoomChatInput.turn(turning, "+port", Configuration.ORIENTATION_PORTRAIT);
        assertTrue(close.isShown());
    }

    /** Opens type-5 room 88005 from the hall as AppUtils.enterRoom does, answered by {@link #net}. */
    private ActivityController<MBLiveRoomActivity> enterType5Room() {
        net = HallFakeApi.install().synchronous().reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":88005,"
                + "\"roomType\":5,\"status\":1,\"artistuid\":5001,\"nickname\":\"anchor\",\"isfollow\":true}}");
        ActivityController<MBLiveRoomActivity> turning = LiveRoomChatInput.controllerFromHall("88005", 5);
        HallFakeApi.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return turning;
    }

    /**
     * A float closed in full screen (back slides it out sideways and turns the room back) leaves no
     * offset: 守护 opened in portrait lies in the window, and the footer is back when it closes.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFloatClosedInFullScreenOpensInViewInPortrait() throws Exception {
        AppGlobals.currentUser = new UserBase(7001, "viewer");
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        net.reply("/v2/room_userlist/getAnchorInfo", "{\"code\":200,\"data\":{\"uid\":\"5001\",\"guardList\":["
                + "{\"uid\":6101,\"nickname\":\"g1\"},{\"uid\":6102,\"nickname\":\"g2\"}],\"guardInfo\":{\"gid\":0}}}");
        MBLiveRoomActivity room = turning.get();
        LiveRoomChatInput.toFullScreen(turning);
        Touch.tap(room.findViewById(R.id.tv_guard_gateway));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // closes it, leaves full screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        LiveRoomChatInput.turn(turning, "+port", Configuration.ORIENTATION_PORTRAIT);

        Touch.tap(room.findViewById(R.id.tv_guard_gateway));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Rect window = boxOf(room.getWindow().getDecorView()), panel = boxOf(room.findViewById(R.id.fl_content_float));
        assertTrue(panel + " outside " + window, window.contains(panel));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, room.findViewById(R.id.footer_view).getVisibility());
    }

    /**
     * In full screen 守护's panel fits the window over the header: 守护购买 at its top takes the touch.
     * The page scrolls there, and its 3个月 cell, scrolled into view, is chosen by a touch.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFloatInFullScreenFitsTheWindow() throws Exception {
        AppGlobals.currentUser = new UserBase(7001, "viewer");
        AppGlobals.currentUser.setMoney(1000);
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        net.reply("/v2/room_userlist/getAnchorInfo", "{\"code\":200,\"data\":{\"uid\":\"5001\",\"headimage\":\"\"}}")
                .reply("/shop/getGuardListV2", "{\"code\":200,\"data\":[{\"buy_time_list\":[{\"type\":1,\"money\":\"100\"},"
                        + "{\"type\":3,\"money\":\"280\"}],\"icon_list\":[]},{\"buy_time_list\":[{\"type\":1,\"money\":\"1000\"}],"
                        + "\"icon_list\":[]}]}")
                .reply("/shop/buyGuard", "{\"code\":200,\"data\":[{\"money\":900,\"tokencoin\":5}]}");
        MBLiveRoomActivity room = turning.get();
        LiveRoomChatInput.toFullScreen(turning);
        Touch.tap(room.findViewById(R.id.tv_guard_gateway)); // no guard yet: the purchase page
        HallFakeApi.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View threeMonths = ((RecyclerView) room.findViewById(R.id.guard_long_time_rv)).getChildAt(1);
        scrollIntoView(threeMonths);
        Touch.tap(threeMonths);

        Touch.tap(room.findViewById(R.id.guard_buy));
        HallFakeApi.settle();
        String sent = net.sent("/shop/buyGuard");
        assertTrue(net.requests.toString(), sent != null && sent.contains("anchor_uid=5001"));
        assertTrue(sent, sent.contains("month=3"));
    }

    /** In full screen 真爱团's page scrolls: 真爱加入 and, on 排名, 真爱排行榜 take the touch. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTrueLoveFloatInFullScreenTakesTouches() throws Exception {
        AppGlobals.currentUser = new UserBase(7001, "viewer");
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        net.reply("/api/truelove/getTrueLoveInfo", "{\"code\":200,\"data\":{\"anchorNickname\":\"Moon\",\"points\":\"320\","
                + "\"fans\":12,\"isTrueLove\":false,\"userData\":{\"loveLevel\":0}}}");
        MBLiveRoomActivity room = turning.get();
        LiveRoomChatInput.toFullScreen(turning);
        Touch.tap(room.findViewById(R.id.ll_lovefans_hint));
        HallFakeApi.settle();

        Touch.tap(room.findViewById(R.id.tv_reallove_join));
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof PayDialog);
        ShadowDialog.getLatestDialog().dismiss();
        Touch.tap(Touch.wordOn(room.findViewById(R.id.tab_reallove), "排名"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View rankType = room.findViewById(R.id.tv_reallove_rank_type);
        scrollIntoView(rankType);
        Touch.tap(rankType);
        assertTrue(shadowOf(room.getApplication()).getLatestPopupWindow().isShowing()); // its week/month/total choice
    }

    /** In full screen 真爱团's 排名 shows its rows once the float is scrolled down to them, each row whole. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTrueLoveRankInFullScreenShowsItsRows() throws Exception {
        AppGlobals.currentUser = new UserBase(7001, "viewer");
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        net.reply("/api/truelove/getTrueLoveInfo", "{\"code\":200,\"data\":{\"anchorNickname\":\"Moon\",\"fans\":12,"
                + "\"isTrueLove\":false,\"userData\":{\"loveLevel\":0}}}").reply("/api/truelove/fansRankList", "{\"code\":200,"
                + "\"data\":{\"rankList\":[{\"nickname\":\"LoveFan1\",\"points\":900},{\"nickname\":\"LoveFan2\",\"points\":500}]}}");
        MBLiveRoomActivity room = turning.get();
        LiveRoomChatInput.toFullScreen(turning);
        Touch.tap(room.findViewById(R.id.ll_lovefans_hint));
        HallFakeApi.settle();

        Touch.tap(Touch.wordOn(room.findViewById(R.id.tab_reallove), "排名"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View list = room.findViewById(R.id.rv_reallove_fans_rank);
        scrollIntoView(list);
        assertTrue(Touch.wordOn(list, "LoveFan1").isShown()); // its first row lies on the list, in the float
        assertTrue(((ViewGroup) list).getChildAt(0).getHeight() < list.getHeight()); // a whole row fits the list
    }

    /** In full screen 点歌 shows its list over the 搜索 row, and a song's 点歌 takes the touch. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theSongFloatInFullScreenTakesASong() throws Exception {
        AppGlobals.currentUser = new UserBase(7001, "viewer");
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        net.reply("/room/getSongList", "{\"code\":200,\"data\":[{\"id\":\"1\",\"name\":\"Moon\",\"original\":\"\"},"
                + "{\"id\":\"2\",\"name\":\"Sun\",\"original\":\"Band\"}]}");
        MBLiveRoomActivity room = turning.get();
        LiveRoomChatInput.toFullScreen(turning);
        Touch.tap(room.findViewById(R.id.tv_anchor_coin));
        HallFakeApi.settle();

        SongPlaylistFragment playlist = (SongPlaylistFragment) ((SongPagerFragment) LiveRoomChatInput.chatOf(room)
                .getChildFragmentManager().findFragmentById(R.id.fl_content_float)).songListFragment;
        Touch.tap(playlist.songList.getChildAt(1).findViewById(R.id.btn)); // 点歌 on Sun
        assertEquals("Sun", playlist.pendingSong.getName());
    }

    /** 礼物 in full screen turns the room back to portrait and opens the panel there, with its tabs and gifts. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theGiftButtonInFullScreenOpensTheWholePanelInPortrait() throws Exception {
        AppGlobals.currentUser = new UserBase(7001, "viewer");
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        net.reply("/index.php/common/getAllGiftList", "{\"code\":200,\"data\":{\"tabNameList\":[\"热门\",\"专属\"],\"giftList\":["
                + "[{\"gid\":3001,\"name\":\"rose\",\"price\":10},{\"gid\":3005,\"name\":\"lily\",\"price\":20}],[{\"gid\":3002,\"name\":\"car\",\"price\":500}]]}}");
        MBLiveRoomActivity room = turning.get();
        LiveRoomChatInput.toFullScreen(turning);
        Touch.tap(room.findViewById(R.id.liveroom_svga_rl)); // the footer's 礼物
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        LiveRoomChatInput.turn(turning, "+port", Configuration.ORIENTATION_PORTRAIT);
        HallFakeApi.settle();

        RoomGiftManager panel = LiveRoomChatInput.chatOf(room).giftManager;
        assertTrue(panel.giftViewPager != null && panel.giftViewPager.isShown());
        assertEquals(2, ((TabLayout) panel.giftViewPager.getRootView().findViewById(R.id.tabLayout)).getTabCount());
        assertTrue(HallFakeApi.await(() -> panel.getPagerAt(0) != null && ((GridView) panel.getPagerAt(0)
                .findViewById(R.id.mblive_room_gift_gridview)).getChildCount() == 3)); // the free flower, rose and lily
    }

    /** A logged-out viewer's touch on the anchor in full screen turns the room back and asks for login there. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLoggedOutTouchOnTheAnchorInFullScreenAsksForLoginInPortrait() {
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        MBLiveRoomActivity room = turning.get();
        LiveRoomChatInput.toFullScreen(turning);
        shadowOf(room).clearNextStartedActivities();
        Touch.tap(room.findViewById(R.id.ll_liveroom_liveinfo));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        LiveRoomChatInput.turn(turning, "+port", Configuration.ORIENTATION_PORTRAIT);
        assertEquals(LoginEntryActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The room is kept upright, so the phone turned sideways leaves it in portrait; a logged-out 连麦
     * asks for login on the first touch, and the room is not held sideways.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLoggedOutMicTouchAfterThePhoneTurnsAsksForLoginFirstTime() throws Exception {
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        MBLiveRoomActivity room = turning.get();
        if (room.getPackageManager().getActivityInfo(room.getComponentName(), 0).screenOrientation
                != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) { // the phone turns, and the room with it unless kept upright
            LiveRoomChatInput.turn(turning, "+land", Configuration.ORIENTATION_LANDSCAPE);
        }
        shadowOf(room).clearNextStartedActivities();
        Touch.tap(room.findViewById(com.ixvavel.xjj.R.id.iv_liveroom_connected_anchor));
        assertTrue("held sideways", room.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        assertEquals(LoginEntryActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    /** Scrolls the page holding the view until the view lies in it, as a user's swipe does. */
    private static void scrollIntoView(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch on 守护's panel where it has no control (its 九币 line) leaves the float; the room closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTouchInsideAFloatsPanelLeavesItShown() throws Exception {
        AppGlobals.currentUser = new UserBase(7001, "viewer");
        AppGlobals.currentUser.setMoney(1000);
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        net.reply("/v2/room_userlist/getAnchorInfo", "{\"code\":200,\"data\":{\"uid\":\"5001\",\"headimage\":\"\"}}");
        MBLiveRoomActivity room = turning.get();
        Touch.tap(room.findViewById(R.id.tv_guard_gateway));
        HallFakeApi.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        Touch.tap(Touch.wordOn(room.findViewById(R.id.fl_content_float), "九币"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(LiveRoomChatInput.chatOf(room).liveMenuHelper.isFloatShowing());
        Touch.tap(room.findViewById(R.id.ll_anchor_info)); // the room above the panel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(!LiveRoomChatInput.chatOf(room).liveMenuHelper.isFloatShowing());
    }

    /** In full screen a touch on the room below a float's panel, at the window's foot, closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTouchOnTheRoomsFootInFullScreenClosesAFloat() throws Exception {
        AppGlobals.currentUser = new UserBase(7001, "viewer");
        ActivityController<MBLiveRoomActivity> turning = enterType5Room();
        net.reply("/v2/room_userlist/getAnchorInfo", "{\"code\":200,\"data\":{\"uid\":\"5001\",\"headimage\":\"\"}}");
        MBLiveRoomActivity room = turning.get();
        LiveRoomChatInput.toFullScreen(turning);
        Touch.tap(room.findViewById(R.id.tv_guard_gateway));
        HallFakeApi.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        Touch.tapAt(room.getWindow().getDecorView(), 640, 690); // a finger at (640, 690) of the 1280x720 window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(!LiveRoomChatInput.chatOf(room).liveMenuHelper.isFloatShowing());
        assertTrue(room.findViewById(R.id.iv_mb_liveroom_childrenmodle).isShown()); // 举报 is back
    }

    private static Rect boxOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The footer's 私聊 float hides the room's footer while it is open; back closes it and the footer is back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aContentFloatHidesTheFooterUntilBackClosesIt() throws Exception {
        UserBase me = new UserBase(7001, "viewer");
        me.setToken("tok7001");
        AppGlobals.currentUser = me;
        MBLiveRoomActivity room = enterRoom(",\"isfollow\":true");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View footer = room.findViewById(R.id.footer_view);

        Touch.tap(room.findViewById(R.id.iv_liveroom_private_chat));
        assertTrue(LiveRoomChatInput.chatOf(room).liveMenuHelper.isFloatShowing());
        assertEquals(View.INVISIBLE, footer.getVisibility());

        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(!LiveRoomChatInput.chatOf(room).liveMenuHelper.isFloatShowing() && !room.isFinishing());
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    /** The chat page's PK anchor bar is as tall as the PK video (3/4 of the 720 px width) less 25 dp. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePkAnchorBarIsAsTallAsThePkVideo() throws Exception {
        MBLiveRoomActivity room = enterRoom(",\"isfollow\":true");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(720 * 3 / 4 - 50, room.findViewById(R.id.pk_anchorinfo).getHeight());
    }

    /** A PK that ends (msgid 83, state 0) in a type-6 room closes the PK video and turns the room's play back to full. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPkEndedInAType6RoomTurnsItsPlayBackToFull() throws Exception {
        try (RoomSocketServer socket = new RoomSocketServer()) {
            net = HallFakeApi.install().synchronous().reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":88006,"
                    + "\"roomType\":6,\"status\":1,\"artistuid\":5001,\"nickname\":\"anchor\",\"isfollow\":true,"
                    + "\"sendType\":0," + socket.address() + "}}");
            UserBase me = new UserBase(7001, "viewer");
            me.setToken("tok7001");
            AppGlobals.currentUser = me;
            MBLiveRoomActivity room = LiveRoomChatInput.openFromHall("88006", 6);
            HallFakeApi.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue("no login on the room socket", HallFakeApi.await(() -> socket.frames.size() > 0));
            List<Bundle> controls = new ArrayList<>();
            LocalBroadcastManager.getInstance(room).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    controls.add(intent.getBundleExtra(DataBroadcast.KEY_DATA));
                }
            }, new IntentFilter("act_mb_play_control"));

            socket.send("{\"msghead\":{\"msgid\":83,\"rid\":88006,\"uid\":0},\"msgbody\":{\"state\":\"0\"}}");

            assertTrue("the play was not turned back: " + controls, HallFakeApi.await(() -> controls.stream()
                    .anyMatch(control -> control.getInt("act") == 123326 && control.getBoolean("flag"))));
        }
    }

    @Test
    public void theHeadersFollowButtonFollowsTheAnchor() throws Exception {
        UserBase me = new UserBase(7001, "viewer");
        me.setToken("tok7001");
        AppGlobals.currentUser = me;
        MBLiveRoomActivity room = enterRoom();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the room hands its info to the chat page 120 ms after entering
        net.reply("/user/subscribeFollow", "{\"code\":200,\"message\":\"ok\"}");

        View follow = room.findViewById(R.id.iv_add_attention);
        follow.performClick();
        HallFakeApi.settle();

        String sent = net.sent("/user/subscribeFollow");
        assertTrue(net.requests.toString(), sent != null && sent.contains("followuid=5001"));
        assertTrue(sent, sent.contains("identify=1"));
        assertTrue(roomFragment(room).getRoomInfo().isfollow());
        assertTrue(follow.getVisibility() != View.VISIBLE); // the header no longer offers to follow
        // the header's "followed" banner unfolded and folded back to its icon's width
        assertEquals(SizeUtils.dp2px(28), room.findViewById(R.id.follow_succeed_layout).getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aConversationTappedInTheRoomsPrivateChatOpensThatChatInTheRoom() throws Exception {
        MBLiveRoomActivity room = enterRoom();
        net.reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig-7001\"}}");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "viewer");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", ""); // the login, with it the IM login
        assertTrue(HallFakeApi.await(() -> "7001".equals(V2TIMManager.getInstance().getLoginUser())));
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                MessageInfoUtil.buildTextMessage("你好呀").getTimMessage(), "9001", "9001", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Touch.tap(room.findViewById(R.id.iv_liveroom_private_chat)); // the footer's private chat (float 7)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView list = room.findViewById(R.id.conversation_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Fragment chat = LiveRoomChatInput.chatOf(room).getChildFragmentManager().findFragmentById(R.id.fl_content_float_chat);
        assertTrue(String.valueOf(chat), chat instanceof ChatSessionFragment && chat.isResumed());
        assertEquals("9001", ((ChatInfo) chat.getArguments().getSerializable(BundleKeys.ExtraKeys.getChatInfoKey())).getId());
        assertEquals(View.VISIBLE, ((View) chat.getView().getParent()).getVisibility());
    }
}
