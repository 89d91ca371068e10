package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.ImageUploadHelper;
import com.ixvavel.sixninexiu.common.util.LiveStartHelper;
import com.ixvavel.sixninexiu.common.util.LiveStartPanel;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreCommenDialog;
import com.ixvavel.sixninexiu.view.dialog.PlayPicLiveOptDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.PhotoPickerActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The anchor page, opened as 我的 "start live" opens it: LiveStartHelper.openLiveEntry, MBPlayLiveRoomActivity. */
@RunWith(RobolectricTestRunner.class)
public class MbPlayLiveRoomFragmentTest {

    private SubPageActivity page;

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    private MbPlayLiveRoomFragment openAnchorPage() {
        UserBase anchor = new UserBase(7001L, "anchor");
        anchor.setRid("880088");
        anchor.setRoomType(6);
        AppGlobals.currentUser = anchor;
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();

        LiveStartHelper.openLiveEntry(mine);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(MBPlayLiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(MBPlayLiveRoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        assertTrue(shown instanceof MbPlayLiveRoomFragment);
        return (MbPlayLiveRoomFragment) shown;
    }

    /**
     * The live as the anchor starts it: after the app's start work, start on the start panel publishes through the push
     * module, for an anchor who has let the app use the camera, microphone, location and pictures.
     */
    private MbPlayLiveRoomFragment startedAnchorPage(HallFakeApi server) {
        ZalvoTiaApplication.getInstance().init(AppGlobals.application); // the start work SplashActivity runs
        ConfigPrefs.getInstance().setMbplayPkGuideShow(true); // a new anchor's; ConfigPrefs outlives each test's app
        grantLivePermissions();
        server.reply("/live/roomlive/getRoomLiveInfo", "{\"code\":200,\"data\":{\"rid\":880088,\"roomType\":6,\"status\":1}}");
        server.reply("/live/usermic/live", "{\"code\":200,\"message\":\"\"}"); // the mic-up that keeps the live on
        MbPlayLiveRoomFragment live = openAnchorPage();
        HallFakeApi.settle();
        assertTrue(HallFakeApi.await(() -> roomInfoLoaded(live)));
        page.findViewById(R.id.btn_start_live).performClick();
        assertTrue(HallFakeApi.await(() -> page.findViewById(R.id.rl_play_start_panel).getVisibility() == View.INVISIBLE));
        HallFakeApi.settle();
        HallFakeApi.forgetLastTap();
        return live;
    }

    /** Whether the page and its start panel hold the room's info: loopj parses each getRoomLiveInfo reply on a thread of its own. */
    private static boolean roomInfoLoaded(MbPlayLiveRoomFragment live) {
        try {
            Field info = LiveStartPanel.class.getDeclaredField("roomInfo");
            info.setAccessible(true);
            return info.get(live.startPanel) != null && live.roomInfo.getRid() == 880088;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void grantLivePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The PK button as a new anchor touches it: the PK guide comes first, and its 进入 (once its 10 s have run) opens the PK panel. */
    private PopupWindow openPkPanel() {
        Touch.tap(page.findViewById(R.id.iv_mb_liveroom_pk));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the entry of the anchor menu (the more button's sheet) that shows the given name. */
    private void tapMenu(String name) {
        Touch.tap(page.findViewById(R.id.iv_mb_playroom_more));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MBLiveMoreCommenDialog);
        ViewGroup items = menu.findViewById(R.id.recy);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(com.ixvavel.xjj.R.id.tvMore)).getText().toString())) {
                Touch.tap(item);
                return;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    /** The start panel loads the anchor's room; its channel entry opens the tag picker, whose close shuts it; 微信 picks the share. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startPanelOpensForTheAnchorsRoomAndLoadsIt() {
        HallFakeApi server = HallFakeApi.install()
                .reply("/live/roomlive/getRoomLiveInfo", "{\"code\":200,\"data\":{\"rid\":880088,\"roomType\":6,\"status\":1,\"signed\":0}}")
                .reply("/live/roomlive/getLiveTagInfo", "{\"code\":200,\"data\":{\"remind\":\"选择频道\",\"list\":["
                        + "{\"id\":1,\"name\":\"唱歌\",\"des\":\"唱给你听\"},{\"id\":2,\"name\":\"跳舞\",\"des\":\"跳给你看\"}]}}");
        grantLivePermissions(); // the room's info asks for them
        MbPlayLiveRoomFragment shown = openAnchorPage();

        assertEquals(6, shown.getArguments().getInt("roomType"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_play_start_panel).getVisibility());
        String sent = server.sent("/live/roomlive/getRoomLiveInfo");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("rid=880088") && sent.contains("roomType=6"));

        HallFakeApi.settle();
        Touch.tap(page.findViewById(R.id.classsifty_title));
        ListView tags = page.findViewById(R.id.lv_tab);
        assertTrue(HallFakeApi.await(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HallFakeApi.forgetLastTap();
        Touch.tap(page.findViewById(com.ixvavel.xjj.R.id.left_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.findViewById(R.id.in_select_tab).getVisibility());

        HallFakeApi.forgetLastTap();
        ImageView weixin = page.findViewById(R.id.iv_weixin);
        Touch.tap(weixin);
        assertEquals(R.drawable.mb_live_weixin_normal_1, shadowOf(weixin.getDrawable()).getCreatedFromResId());
    }

    /** With 微信 picked, 开始直播 shares first; the share's success starts the live once (one live/usermic/live). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSharedStartGoesLiveOnce() throws Exception {
        ZalvoTiaApplication.getInstance().init(AppGlobals.application);
        grantLivePermissions();
        HallFakeApi server = HallFakeApi.install()
                .reply("/live/roomlive/getRoomLiveInfo", "{\"code\":200,\"data\":{\"rid\":880088,\"roomType\":6,\"status\":1}}")
                .reply("/live/usermic/live", "{\"code\":200,\"message\":\"\"}");
        MbPlayLiveRoomFragment live = openAnchorPage();
        HallFakeApi.settle();
        assertTrue(HallFakeApi.await(() -> roomInfoLoaded(live)));
        Touch.tap(page.findViewById(R.id.iv_weixin));
        HallFakeApi.forgetLastTap();
        Touch.tap(page.findViewById(R.id.btn_start_live));
        HallFakeApi.settle();
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast()); // the share went out; the stand-in refuses it
        Field listener = LiveStartPanel.class.getDeclaredField("shareListener");
        listener.setAccessible(true);
        ((UMShareListener) listener.get(live.startPanel)).onResult(SHARE_MEDIA.WEIXIN); // 微信 reports the share done
        HallFakeApi.settle();
        assertEquals(server.requests.toString(), 1, server.to("/live/usermic/live").size());
    }

    /** The menu's MV clip opens the record panel; start records once the countdown has run. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void menuClipStartsRecordingAfterTheCountdown() {
        HallFakeApi server = HallFakeApi.install().reply("/live/recordvideo/setVideoTime", "{\"code\":200,\"message\":\"\"}");
        startedAnchorPage(server);

        tapMenu("录制MV");
        View panel = page.findViewById(R.id.fl_liveroom_shootmv);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.tv_mv_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertNotNull(page.findViewById(R.id.iv_playlive_countdown_time));
        HallFakeApi.Sent sent = server.find("/live/recordvideo/setVideoTime");
        assertEquals("1", sent.params.get("type"));
        assertEquals("880088", sent.params.get("rid"));
        HallFakeApi.await(() -> "录制mv开始".equals(ShadowToast.getTextOfLatestToast())); // the reply comes back on the client's thread
        assertEquals("录制mv开始", ShadowToast.getTextOfLatestToast());
    }

    /** The menu's picture live picks a picture; once uploaded, its url is stored on the room. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void menuPictureLiveStoresTheUploadedPicture() throws Exception {
        HallFakeApi server = HallFakeApi.install().reply("/live/roomlive/setPicLiveUrl", "{\"code\":200,\"message\":\"\"}");
        startedAnchorPage(server);

        tapMenu("图片直播");
        Dialog picLive = ShadowDialog.getLatestDialog();
        assertTrue(picLive instanceof PlayPicLiveOptDialog);
        shadowOf(page).clearNextStartedActivities();
        Touch.tap(picLive.findViewById(R.id.tv_change_pic));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("live.jpg", null, "/sdcard/DCIM/live.jpg", 0, 720, 1280, 1, 0, "image/jpeg"));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        HallFakeApi.settle();
        assertNotNull(server.sent("/userPerson/getPersonToken"));

        // What the upload's completion hands the uploader once the picture is stored (the upload service can't be had).
        ImageUploadHelper uploader = ImageUploadHelper.getInstance();
        Field path = ImageUploadHelper.class.getDeclaredField("filePath");
        path.setAccessible(true);
        path.set(uploader, "https://img.example/live.jpg");
        Field handler = ImageUploadHelper.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(uploader)).sendEmptyMessage(1000);
        HallFakeApi.settle();

        HallFakeApi.Sent sent = server.find("/live/roomlive/setPicLiveUrl");
        assertEquals("880088", sent.params.get("rid"));
        assertEquals("https://img.example/live.jpg", sent.params.get("picLiveUrl"));
    }

    /** A PK reply that puts the anchor in the small black room refuses a new PK. */
    @Test
    public void blackRoomRefusesAPk() {
        HallFakeApi server = HallFakeApi.install().reply("/live/roompk/getPkingData", "{\"code\":200,\"data\":{\"is_pk\":0,\"is_bhouse\":1,"
                + "\"is_match\":\"0\",\"is_invite\":\"0\",\"match_data\":{\"type\":0},\"invite_data\":{\"type\":0}}}");
        MbPlayLiveRoomFragment live = startedAnchorPage(server);
        assertTrue(HallFakeApi.await(() -> live.pkPanel != null)); // made by the PK state's reply, which loopj parses on its own thread

        openPkPanel().getContentView().findViewById(R.id.rl_pk_gift_finals).performClick();

        assertEquals("小黑屋中不可PK", ShadowToast.getTextOfLatestToast());
    }

    /** A PK reply with match data but no invite data still hands its data to the PK panel. */
    @Test
    public void aPkReplyWithoutInviteDataReachesThePkPanel() {
        HallFakeApi server = HallFakeApi.install().reply("/live/roompk/getPkingData", "{\"code\":200,\"data\":{\"is_pk\":0,"
                + "\"is_match\":\"1\",\"is_invite\":\"0\",\"match_data\":{\"type\":10}}}");
        MbPlayLiveRoomFragment live = startedAnchorPage(server);

        assertTrue(HallFakeApi.await(() -> live.pkPanel != null && live.pkPanel.getPkData() != null));
        assertEquals(10, live.pkPanel.getPkData().getMatch_data().getType());
    }

    /**
     * The PK panel's gift PK opens its dialog under its title; the black list entry lists the anchors the server
     * names; the joint PK's friend list invites a friend by the row's 邀请, with the theme and punishment typed on the
     * punish sheet.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pkPanelOpensTheGiftPkTheBlackListAndInvitesAFriend() {
        HallFakeApi server = HallFakeApi.install().reply("/live/roompk/getPkBlackList", "{\"code\":200,\"data\":["
                + "{\"uid\":\"31\",\"nickname\":\"甲\"},{\"uid\":\"32\",\"nickname\":\"乙\"}]}")
                .reply("/live/roompk/checkAppointAnchor", "{\"code\":200,\"message\":\"\"}")
                .reply("/live/roompk/sendGamePkInvite", "{\"code\":200,\"message\":\"\"}")
                .reply("/live/roompk/getPkFriendList", "{\"code\":200,\"data\":[{\"rid\":\"41\",\"nickname\":\"丙\"},"
                        + "{\"rid\":\"42\",\"nickname\":\"丁\"}]}");
        startedAnchorPage(server);

        View pkPanel = openPkPanel().getContentView();
        Touch.tap(pkPanel.findViewById(R.id.rl_pk_gift_finals));
        Dialog giftPk = ShadowDialog.getLatestDialog();
        assertEquals("礼物比拼", ((TextView) giftPk.findViewById(R.id.tv_title)).getText().toString());
        Touch.tap(giftPk.findViewById(R.id.iv_dismiss)); // back to the PK panel

        Touch.tap(pkPanel.findViewById(R.id.iv_black_list_token_ico));
        ListView blackList = ShadowDialog.getShownDialogs().stream().map(d -> (ListView) d.findViewById(R.id.lv_frident))
                .filter(list -> list != null).findFirst().get(); // under the loading dialog
        assertTrue(server.requests.toString(), HallFakeApi.await(() -> blackList.getAdapter() != null && blackList.getAdapter().getCount() == 2));

        Touch.tap(page.findViewById(R.id.iv_mb_liveroom_pk));
        Touch.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_pk_video_confront));
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_randam));
        ListView friends = ShadowDialog.getLatestDialog().findViewById(R.id.lv_frident);
        assertTrue(HallFakeApi.await(() -> friends.getChildCount() == 2));
        Touch.tap(friends.getChildAt(1).findViewById(R.id.tv_btn));
        HallFakeApi.settle();
        assertEquals("42", server.find("/live/roompk/checkAppointAnchor").params.get("rid"));

        // The friend may be asked: the punish sheet takes a typed theme and punishment, and 发起PK invites the friend.
        assertTrue(HallFakeApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pk_theme) != null)); // opened by checkAppointAnchor's reply, parsed on its own thread
        Dialog punish = ShadowDialog.getLatestDialog();
        typeInto(punish.findViewById(R.id.tv_select_pk_theme), "唱歌");
        typeInto(punish.findViewById(R.id.tv_select_pk_content), "跳舞");
        Touch.tap(punish.findViewById(R.id.sponsor_pk_buy));
        HallFakeApi.settle();
        HallFakeApi.Sent invite = server.find("/live/roompk/sendGamePkInvite");
        assertEquals("42", invite.params.get("rid"));
        assertEquals("唱歌", invite.params.get("subject"));
        assertEquals("跳舞", invite.params.get("des"));
    }

    /** Touches a field of the punish sheet and types the word into the input dialog it opens. */
    private static void typeInto(View field, String word) {
        Touch.tap(field);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText(word);
        Touch.tap(input.findViewById(R.id.tv_affirm));
        assertEquals(word, ((TextView) field).getText().toString());
    }

    /** The anchor's first touch on PK shows the PK guide; its 进入 takes no touch before its 10 s count, then opens the PK panel, whose PK记录 shows a lone record in its first row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void firstPkTouchShowsTheGuideWhoseEnterOpensThePanelAndItsLoneRecord() {
        startedAnchorPage(HallFakeApi.install().reply("/live/roompk/anchorPkList", pkRecords("甲")));
        Touch.tap(page.findViewById(R.id.iv_mb_liveroom_pk));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing() && guide.findViewById(R.id.tv_enter) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Touch.tap(guide.findViewById(R.id.tv_enter)); // at 1 s 进入 takes no touch
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9)); // 进入 takes a touch once its 10 s have run
        Touch.tap(guide.findViewById(R.id.tv_enter));
        PopupWindow pkPanel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pkPanel != null && pkPanel.isShowing());

        Touch.tap(pkPanel.getContentView().findViewById(R.id.pk_record));
        assertTrue(HallFakeApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_record) != null));
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lv_record);
        assertTrue(HallFakeApi.await(() -> rows.getChildCount() == 2)); // the tally, 甲
        assertEquals("甲", ((TextView) rows.getChildAt(1).findViewById(com.ixvavel.xjj.R.id.tv_left_name)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.ll_hom_root).getVisibility());
    }

    /** Once the room socket opens, the anchor page logs in on it under the anchor's uid and the room's token. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theAnchorLogsInOnTheRoomSocket() throws Exception {
        try (RoomSocketServer socket = RoomSocketServer.open()) {
            startedAnchorPage(HallFakeApi.install().reply("getRoomLiveInfo", "{\"code\":200,\"data\":{\"rid\":880088,\"roomType\":6,"
                    + "\"status\":1,\"roomtoken\":\"rt-880088\"," + socket.address() + "}}"));
            assertTrue("no login on the room socket", HallFakeApi.await(() -> !socket.frames.isEmpty()));
            JSONObject login = socket.frame(1).getJSONObject("msgbody");
            assertEquals(7001L, login.getLong("uid"));
            assertEquals("rt-880088", login.getString("token"));
        }
    }

    /** A PK invite on the room socket opens under the inviter's name; 接受 accepts it, and a cancelled one closes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPkInviteOnTheRoomSocketIsAcceptedOrClosed() throws Exception {
        try (RoomSocketServer socket = RoomSocketServer.open()) {
            HallFakeApi server = HallFakeApi.install().reply("/live/roompk/acceptPkInvite", "{\"code\":200,\"message\":\"\"}")
                    .reply("getRoomLiveInfo", "{\"code\":200,\"data\":{\"rid\":880088,\"roomType\":6,\"status\":1," + socket.address() + "}}");
            startedAnchorPage(server); // the room above answers before the helper's
            assertTrue("no room socket", HallFakeApi.await(() -> RoomSocketServer.appConnected() && !socket.frames.isEmpty())); // the server's side holds the socket once the login has come
            Dialog first = pkInvite(socket, 1, "p1");
            assertEquals("主播甲", ((TextView) first.findViewById(com.ixvavel.xjj.R.id.tv_user_name)).getText().toString());
            Touch.tap(first.findViewById(R.id.tv_affirm));
            HallFakeApi.settle();
            assertEquals("p1", server.find("/live/roompk/acceptPkInvite").params.get("pkid"));

            Dialog second = pkInvite(socket, 1, "p2");
            assertTrue(second != first && second.isShowing());
            pkInvite(socket, 2, "p2");
            assertTrue("the cancelled invite stays", HallFakeApi.await(() -> !second.isShowing()));
        }
    }

    /** Writes a msgid 92 (PK invite) from 主播甲 on the room socket; for an invite (1), returns the dialog it opens. */
    private static Dialog pkInvite(RoomSocketServer socket, int gepktype, String pkid) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        socket.send("{\"msghead\":{\"msgid\":92,\"rid\":880088,\"uid\":0},\"msgbody\":{\"gepktype\":" + gepktype + ",\"type\":\"3\","
                + "\"pkid\":\"" + pkid + "\",\"srcnickname\":\"主播甲\",\"srcheadimage\":\"https://img.example/jia.jpg\"}}");
        assertTrue("no invite", gepktype != 1 || HallFakeApi.await(() -> ShadowDialog.getLatestDialog() != before));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The PK panel's PK记录 shows the anchor's tally over the records, two a row, each once, and the next page
     * under them; 关闭 goes back to the panel.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pkRecordShowsEachRecordOnceAndTheNextPageThenClosesBackToThePanel() {
        HallFakeApi server = HallFakeApi.install().reply("page=0", pkRecords("甲", "乙", "丙", "丁"))
                .reply("page=1", pkRecords("戊", "己"));
        startedAnchorPage(server);

        PopupWindow pkPanel = openPkPanel();
        Touch.tap(pkPanel.getContentView().findViewById(R.id.pk_record));
        assertTrue(HallFakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_record) != null));
        Dialog record = ShadowDialog.getLatestDialog();
        ListView rows = record.findViewById(R.id.lv_record);
        // The list, laid out to its end, asks the next page; no page after it is answered.
        assertTrue(HallFakeApi.await(() -> rows.getChildCount() == 4)); // the tally, 甲 | 乙, 丙 | 丁, 戊 | 己
        assertEquals("0", server.find("/live/roompk/anchorPkList").params.get("page"));
        assertEquals("1", server.to("/live/roompk/anchorPkList").get(1).params.get("page"));
        assertEquals("60%", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_win_odds)).getText().toString());
        assertEquals("丁", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_right_name)).getText().toString());
        assertEquals("戊", ((TextView) rows.getChildAt(3).findViewById(com.ixvavel.xjj.R.id.tv_left_name)).getText().toString());
        assertEquals("己", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_right_name)).getText().toString());
        assertTrue(rows.getChildAt(3).getBottom() <= rows.getHeight());

        Touch.tap(record.findViewById(R.id.iv_dismiss));
        assertFalse(record.isShowing());
        assertTrue(pkPanel.isShowing());
    }

    /** One page of the anchor's PK records, one opponent each. */
    private static String pkRecords(String... names) {
        return "{\"code\":200,\"data\":{\"succPkNum\":\"3\",\"succPkPro\":\"60%\",\"totalPkNum\":\"6\",\"pkList\":["
                + Arrays.stream(names).map(n -> "{\"pkuid\":[{\"nickname\":\"" + n + "\",\"pkresult\":\"1\"}]}").collect(Collectors.joining(",")) + "]}}";
    }

    /**
     * A PK black-list row's 移除 asks first and 确定 sends the removal; 添加拉黑 searches by the typed name and a found
     * anchor's 加入黑名单 adds them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void blackListRemovesARowAndAddsAnAnchorFound() {
        HallFakeApi server = HallFakeApi.install().reply("/live/roompk/getPkBlackList", "{\"code\":200,\"data\":["
                + "{\"uid\":\"31\",\"nickname\":\"甲\"},{\"uid\":\"32\",\"nickname\":\"乙\"}]}")
                .reply("/live/roompk/delPkBlack", "{\"code\":200,\"data\":[]}")
                .reply("/live/roompk/searchPkBlcakList", "{\"code\":200,\"data\":{\"list\":[{\"uid\":\"51\",\"nickname\":\"戊\","
                        + "\"isBlack\":1},{\"uid\":\"52\",\"nickname\":\"己\",\"isBlack\":0}]}}")
                .reply("/live/roompk/addPkBlack", "{\"code\":200,\"data\":[]}");
        startedAnchorPage(server);

        Touch.tap(openPkPanel().getContentView().findViewById(R.id.iv_black_list_token_ico));
        Dialog blackList = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.lv_frident) != null).findFirst().get();
        ListView rows = blackList.findViewById(R.id.lv_frident);
        assertTrue(HallFakeApi.await(() -> rows.getChildCount() == 2));
        Touch.tap(rows.getChildAt(1).findViewById(R.id.iv_cancel_item_ico));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定将“乙”移出黑名单吗？", ((TextView) confirm.findViewById(R.id.tv_user_token)).getText().toString());
        Touch.tap(confirm.findViewById(R.id.tv_affirm));
        HallFakeApi.settle();
        assertEquals("32", server.find("/live/roompk/delPkBlack").params.get("dstuid"));

        Touch.tap(blackList.findViewById(R.id.tv_add_black));
        Dialog search = ShadowDialog.getLatestDialog();
        EditText field = search.findViewById(R.id.search_input);
        Touch.tap(field);
        field.setText("主播");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView found = search.findViewById(R.id.lv_frident);
        assertTrue(HallFakeApi.await(() -> found.getChildCount() == 2));
        assertEquals("主播", server.find("/live/roompk/searchPkBlcakList").params.get("key"));
        TextView add = found.getChildAt(1).findViewById(R.id.tv_add_black);
        assertEquals("加入黑名单", add.getText().toString());
        Touch.tap(add);
        HallFakeApi.settle();
        assertEquals("52", server.find("/live/roompk/addPkBlack").params.get("dstuid"));
    }

    /** A black list answered with an empty body (not JSON) closes its 正在拉取列表.. loading. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void blackListLoadingClosesOnAnEmptyReply() {
        HallFakeApi server = HallFakeApi.install().reply("/live/roompk/getPkBlackList", "");
        startedAnchorPage(server);

        Touch.tap(openPkPanel().getContentView().findViewById(R.id.iv_black_list_token_ico));
        assertTrue(HallFakeApi.await(() -> server.sent("/live/roompk/getPkBlackList") != null));
        HallFakeApi.settle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tipTextView) != null
                && "正在拉取列表..".equals(((TextView) d.findViewById(R.id.tipTextView)).getText().toString())));
    }

    /** 添加拉黑's search answered with an empty body leaves the search open with no rows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void blackListSearchAnsweredEmptyShowsNoRows() {
        HallFakeApi server = HallFakeApi.install().reply("/live/roompk/getPkBlackList", "{\"code\":200,\"data\":["
                + "{\"uid\":\"31\",\"nickname\":\"甲\"},{\"uid\":\"32\",\"nickname\":\"乙\"}]}")
                .reply("/live/roompk/searchPkBlcakList", "");
        startedAnchorPage(server);

        Touch.tap(openPkPanel().getContentView().findViewById(R.id.iv_black_list_token_ico));
        Dialog blackList = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.lv_frident) != null).findFirst().get();
        ListView rows = blackList.findViewById(R.id.lv_frident);
        assertTrue(HallFakeApi.await(() -> rows.getChildCount() == 2));
        Touch.tap(blackList.findViewById(R.id.tv_add_black));
        Dialog search = ShadowDialog.getLatestDialog();
        EditText field = search.findViewById(R.id.search_input);
        Touch.tap(field);
        field.setText("主播");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView found = search.findViewById(R.id.lv_frident);
        assertTrue(HallFakeApi.await(() -> found.getVisibility() == View.INVISIBLE));
        assertNotNull(server.find("/live/roompk/searchPkBlcakList"));
        assertTrue(search.isShowing());
    }

    /** The menu's 分享 opens the share sheet across the width; a touch on its fifth cell, QQ空间, shares and closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void menuShareSheetSharesFromItsLastCell() {
        startedAnchorPage(HallFakeApi.install());

        tapMenu("分享");
        HallFakeApi.forgetLastTap();
        Dialog share = ShadowDialog.getLatestDialog();
        GridView cells = share.findViewById(R.id.gv_share);
        shadowOf(Looper.getMainLooper()).idle();
        View last = cells.getChildAt(4);
        assertEquals("QQ空间", ((TextView) last.findViewById(R.id.tv_text)).getText().toString());
        Touch.tap(last);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a grid cell's click follows its pressed state
        assertFalse(share.isShowing());
    }

    /** Ending the live (关闭, then confirm) shows its figures, each with its word beside it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void endOfLiveShowsEachFigureWithItsWord() {
        startedAnchorPage(HallFakeApi.install().reply("/v2/room_live/getEndLiveData",
                "{\"code\":200,\"data\":{\"live_mic\":3725,\"view_count\":\"321\",\"add_follow\":\"17\",\"mobileliveimg\":\"\"}}"));
        Touch.tap(page.findViewById(R.id.iv_mblive_close));
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_affirm));
        TextView looks = page.findViewById(R.id.tv_look_number);
        assertTrue(HallFakeApi.await(() -> "321".equals(looks.getText().toString())));
        Touch.wordOn((View) page.findViewById(R.id.tv_timer).getParent(), "直播时长");
        Touch.wordOn((View) looks.getParent(), "观看人数");
        Touch.wordOn((View) page.findViewById(R.id.tv_fans_number).getParent(), "新增粉丝");
    }

    /** A heartbeat that says the room is banned, with no data, puts up the ban notice. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBanInTheHeartbeatWithoutDataShowsTheNotice() {
        HallFakeApi server = HallFakeApi.install().reply("/live/usermic/heartLive", "{\"code\":5201,\"message\":\"\"}");
        MbPlayLiveRoomFragment live = startedAnchorPage(server);

        live.keepHeartBeating(); // as the page does every 30 s while on the mic

        assertTrue(HallFakeApi.await(() -> live.closeDialog != null && live.closeDialog.isShowing()));
        assertEquals("该房间被封禁", ((TextView) live.closeDialog.findViewById(R.id.tv_user_token)).getText().toString());
    }
}
