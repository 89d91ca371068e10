/*
 * Drives the hall's friends page through Robolectric, with canned replies set per path on
 * HallFakeApi for the ad, friend-list and rank endpoints. Most tests install their replies first
 * and then open the fragment in a bare activity with open(). They wait until the adapter fills or
 * a toast appears, and then check the rows, the requests sent and the rooms that taps start. The
 * anchors helper builds the JSON arrays that the friend-list replies carry. The two roomOf
 * overloads read the anchor rid from the next activity started after a tap. Static state such as
 * AppGlobals.currentUser and the AppConfig flag is set before the page opens.
 */
package com.ixvavel.sixninexiu.fragment.makefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.anchorlist.AnchorListActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The hall's 交友 page (tag 20) asks for its ads, then the friend list, and shows the anchors; its cards and 榜 open by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MakeFriendsFragmentTest {

    /**
     * Builds a JSON array of n anchor objects whose rid, uid and nickname all equal prefix plus
     * the 1-based index, with an empty avatar. For example, anchors("h", 2) gives objects named h1
     * and h2. When n is zero the result is the empty array "[]".
     */
    private static String anchors(String prefix, int n) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            // A comma goes before every object except the first, so the array stays valid JSON for
            // any n.
            s.append(i > 1 ? "," : "").append("{\"rid\":\"").append(prefix).append(i).append("\",\"uid\":\"")
                    .append(prefix).append(i).append("\",\"headimage120\":\"\",\"nickname\":\"").append(prefix).append(i).append("\"}");
        }
        return s.append("]").toString();
    }

    /**
     * Runs a plain FragmentActivity through its whole lifecycle, then attaches the fragment with
     * hall tag 20 and page position 0 as arguments.
     */
    private MakeFriendsFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MakeFriendsFragment fragment = new MakeFriendsFragment();
        Bundle args = new Bundle();
        args.putInt("hallTagID", 20);
        args.putInt("page_position", 0);
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so the fragment is attached before open returns;
        // the tests read its adapter and view right after that.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void showsTheRecommendRowThenTheHotAnchors() throws Exception {
        // Five rank entries with rids 201 to 205 and nicknames Rank1 to Rank5; only the first has
        // status 1. Later taps expect room 201 for Rank1 and room 204 for the list row at index 1.
        StringBuilder ranks = new StringBuilder("{\"code\":200,\"data\":{\"list\":[");
        for (int i = 1; i <= 5; i++) {
            ranks.append(i > 1 ? "," : "").append("{\"uid\":\"u").append(i).append("\",\"rid\":\"").append(200 + i)
                    .append("\",\"nickname\":\"Rank").append(i).append("\",\"headimage120\":\"\",\"score\":\"9\",\"status\":\"")
                    .append(i == 1 ? 1 : 0).append("\",\"follow\":\"0\"}");
        }
        // The friend reply carries three recommended anchors (r1 to r3) and four hot anchors (h1
        // to h4).
        HallFakeApi api = HallFakeApi.install()
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[]}")
                .reply("/v2/friend/getRankInfo", ranks.append("]}}").toString())
                .reply("/v2/friend", "{\"code\":200,\"data\":{\"excelRecommend\":" + anchors("r", 3)
                        + ",\"hot\":" + anchors("h", 4) + "}}");
        // The host-rank flag and the current user are set before open(), so they are in place when
        // the page first loads.
        AppConfig.getInstance().setIsShowHostRank(1);
        AppGlobals.currentUser = new UserBase(7001L, "viewer");
        MakeFriendsFragment fragment = open();
        HallFakeApi.await(() -> fragment.adapter.getItemCount() > 0);

        // The first ad request must carry position 27 in its query.
        assertTrue(api.requestsTo("/channel/main/ad").get(0).contains("position=27"));
        // Only one friend-list request has been sent by the time the rows show.
        assertEquals(1, api.requestsTo("/v2/friend").size());
        // One row for the first two recommended, the third recommended, then the four hot anchors.
        assertEquals(6, fragment.adapter.getItemCount());
        // Row 0 has type 0 and holds r1 on its left. r3 is the second row, and h4, the last hot
        // anchor, is at index 5.
        assertEquals(0, fragment.anchorList.get(0).getType());
        assertEquals("r1", fragment.anchorList.get(0).getTodayHost().getAnchorInfoLeft().getNickname());
        assertEquals("r3", fragment.anchorList.get(1).getNickname());
        assertEquals("h4", fragment.anchorList.get(5).getNickname());

        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // Child 0 of the list is the paired row: its left half opens r1 and its right half opens
        // r2. The next child is r3's own row.
        View header = list.getChildAt(0);
        Touch.tap(header.findViewById(R.id.rl_left));
        assertEquals("r1", roomOf(fragment));
        HallFakeApi.forgetLastTap();
        Touch.tap(header.findViewById(R.id.rl_right));
        assertEquals("r2", roomOf(fragment));
        HallFakeApi.forgetLastTap();
        Touch.tap(list.getChildAt(1).findViewById(R.id.rl_item));
        assertEquals("r3", roomOf(fragment));

        // 榜 opens the friend rank list under its title; the top three sit side by side (2, 1, 3), Rank1's name
        // and avatar enter its room, and a touch on a row enters that row's room.
        Touch.tap(header.findViewById(R.id.ll_phb));
        // Robolectric only records started activities, so the rank page is built by hand from the
        // very intent that the 榜 tap produced.
        Intent rank = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        AnchorListActivity page = Robolectric.buildActivity(AnchorListActivity.class, rank).setup().get();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        HallFakeApi.await(() -> rows.getAdapter().getItemCount() == 3);

        assertEquals("排行榜", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        View first = page.findViewById(R.id.ll_num1);
        // The three top places must run left to right as two, one, three, judged by the views'
        // edges.
        assertTrue(page.findViewById(R.id.ll_num2).getRight() <= first.getLeft()
                && first.getRight() <= page.findViewById(R.id.ll_num3).getLeft());
        // Place one's name and avatar both open room 201, which is Rank1's rid.
        Touch.tap(page.findViewById(R.id.tv_name_num1));
        assertEquals("201", roomOf(page));
        Touch.tap(page.findViewById(R.id.iv_head_num1));
        assertEquals("201", roomOf(page));
        // The list row at index 1 opens room 204, which is Rank4's rid.
        Touch.tap(rows.getChildAt(1).findViewById(R.id.ll_item));
        assertEquals("204", roomOf(page));
        Touch.tap(page.findViewById(R.id.btBack));
        assertTrue(page.isFinishing());
    }

    /** A rank reply that also carries a message toasts it and still shows the ranks. */
    @Test
    public void aRankReplyWithAMessageStillShowsTheRanks() throws Exception {
        // The same five entries as in the first test, without status fields, and the reply also
        // carries a message.
        StringBuilder ranks = new StringBuilder("{\"code\":200,\"message\":\"榜单每日更新\",\"data\":{\"list\":[");
        for (int i = 1; i <= 5; i++) {
            ranks.append(i > 1 ? "," : "").append("{\"uid\":\"u").append(i).append("\",\"rid\":\"").append(200 + i)
                    .append("\",\"nickname\":\"Rank").append(i).append("\",\"headimage120\":\"\",\"score\":\"9\",\"follow\":\"0\"}");
        }
        HallFakeApi.install().reply("/v2/friend/getRankInfo", ranks.append("]}}").toString());
        AppGlobals.currentUser = new UserBase(7001L, "viewer");
        // The rank page is built without an intent, so it loads the rank list by itself.
        AnchorListActivity page = Robolectric.buildActivity(AnchorListActivity.class).setup().get();
        HallFakeApi.await(() -> "榜单每日更新".equals(ShadowToast.getTextOfLatestToast()));
        HallFakeApi.settle();

        RecyclerView rows = page.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        // ll_data stays visible even though the reply carried a message.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_data).getVisibility());
    }

    /**
     * Reads the rid of the AnchorInfo stored under mb_anchor in the "bundle" extra of the next
     * activity started from page. getNextStartedActivity removes that intent from Robolectric's
     * queue, so each call sees a later start. If no start is queued, the intent is null and this
     * method throws.
     */
    private static String roomOf(android.app.Activity page) {
        Intent room = shadowOf(page).getNextStartedActivity();
        return ((AnchorInfo) room.getBundleExtra("bundle").getParcelable("mb_anchor")).getRid();
    }

    /**
     * Does the same lookup as the Activity overload, using the fragment's host activity.
     */
    private static String roomOf(MakeFriendsFragment fragment) {
        Intent room = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        return ((AnchorInfo) room.getBundleExtra("bundle").getParcelable("mb_anchor")).getRid();
    }

    /**
     * With two recommended anchors instead of three, no paired row is built. The four anchors show
     * as flat rows: row 0 has type 2, not 0, and h2 ends the list at index 3.
     */
    @Test
    public void aShortListIsShownFlat() throws Exception {
        HallFakeApi.install()
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[]}")
                .reply("/v2/friend", "{\"code\":200,\"data\":{\"excelRecommend\":" + anchors("r", 2)
                        + ",\"hot\":" + anchors("h", 2) + "}}");
        MakeFriendsFragment fragment = open();
        HallFakeApi.await(() -> fragment.adapter.getItemCount() > 0);

        assertEquals(4, fragment.adapter.getItemCount());
        assertEquals(2, fragment.anchorList.get(0).getType());
        assertEquals("h2", fragment.anchorList.get(3).getNickname());
    }

    /** An ad that opens a page, not a room (its focus_rid is null), leaves the page its ads and the friend list. */
    @Test
    public void anAdWithNoRoomKeepsTheAdsAndTheFriends() throws Exception {
        // Two ads: id 1 opens room 301, and id 2 has a link and a null focus_rid.
        HallFakeApi.install()
                .reply("/channel/main/ad", "{\"code\":200,\"data\":["
                        + "{\"id\":\"1\",\"focus_pic_url\":\"\",\"focus_title\":\"room\",\"focus_type\":\"1\",\"focus_kind\":\"1\",\"focus_rid\":\"301\"},"
                        + "{\"id\":\"2\",\"focus_pic_url\":\"\",\"focus_title\":\"page\",\"focus_link_url\":\"https://www.liveapp.example/a.html\","
                        + "\"focus_type\":\"2\",\"focus_kind\":\"2\",\"focus_rid\":null}]}")
                .reply("/v2/friend", "{\"code\":200,\"data\":{\"excelRecommend\":" + anchors("r", 2)
                        + ",\"hot\":" + anchors("h", 2) + "}}");
        MakeFriendsFragment fragment = open();
        HallFakeApi.await(() -> fragment.adapter.getItemCount() > 0);

        // The room ad is still first in adList, and the friend list still ends with h2.
        assertEquals("1", fragment.adList.get(0).getId());
        assertEquals("h2", fragment.anchorList.get(fragment.anchorList.size() - 1).getNickname());
    }

    /** A friend list that comes with a message (code 200) is still shown. */
    @Test
    public void aFriendListWithAMessageIsShown() throws Exception {
        HallFakeApi.install()
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[]}")
                .reply("/v2/friend", "{\"code\":200,\"message\":\"ok\",\"data\":{\"excelRecommend\":" + anchors("r", 2)
                        + ",\"hot\":" + anchors("h", 2) + "}}");
        MakeFriendsFragment fragment = open();
        // The reply's message shows as a toast; settle then lets the rows land before they are
        // counted.
        HallFakeApi.await(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        HallFakeApi.settle();

        assertEquals(4, fragment.adapter.getItemCount());
        assertEquals("h2", fragment.anchorList.get(3).getNickname());
    }

    /** A friend list whose data is an empty array shows nothing. */
    @Test
    public void aFriendListWithEmptyDataShowsNothing() throws Exception {
        // Here data is an empty array rather than an object with the two lists.
        HallFakeApi api = HallFakeApi.install()
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[]}")
                .reply("/v2/friend", "{\"code\":200,\"data\":[]}");
        MakeFriendsFragment fragment = open();
        // The wait is on the single request being sent, not on rows, because this reply gives
        // none.
        HallFakeApi.await(() -> api.requestsTo("/v2/friend").size() == 1);
        HallFakeApi.settle();

        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void aFailedFriendListSaysSoAndShowsNothing() throws Exception {
        // Only the ad path has a reply; no reply is set for /v2/friend.
        HallFakeApi api = HallFakeApi.install().reply("/channel/main/ad", "{\"code\":200,\"data\":[]}");
        MakeFriendsFragment fragment = open();
        HallFakeApi.await(() -> "请求失败！请重试".equals(ShadowToast.getTextOfLatestToast()));

        // By the time the failure toast shows, one friend-list request has gone out and the list
        // is still empty.
        assertEquals(1, api.requestsTo("/v2/friend").size());
        assertEquals("请求失败！请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.adapter.getItemCount());
    }
}
