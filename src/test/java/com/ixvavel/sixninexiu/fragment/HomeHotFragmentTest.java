/*
 * Loads HomeHotFragment in a bare activity against faked main list, card room and ad replies. The
 * main list reply names its sections; anchors() gives every anchor a rid, uid and nickname equal
 * to prefix plus index. The tests then check the adapter's rows: type 2 rows are single anchor
 * cards, the 666 and 999 rooms share one type 9 row, and the ads form one type 4 banner row. They
 * also check that an anchor repeated across sections is shown only once, and that a tap on the
 * first card starts MBLiveRoomActivity with that anchor. A third test opens HotAnchorFragment
 * directly with two pinned anchors.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.HomeInfo;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hall's hot page (tag 103) joins the main list, card rooms and banners into its sections and the banner row; a touch on the first card enters its room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeHotFragmentTest {

    /**
     * Builds a JSON array of n anchors whose rid, uid and nickname are all prefix plus index, e.g.
     * anchors("e", 2) gives e1 and e2. Because name and rid are the same, a card's shown name can
     * later be compared with the rid it opens.
     */
    private static String anchors(String prefix, int n) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            s.append(i > 1 ? "," : "").append("{\"rid\":\"").append(prefix).append(i).append("\",\"uid\":\"")
                    .append(prefix).append(i).append("\",\"nickname\":\"").append(prefix).append(i).append("\"}");
        }
        return s.append("]").toString();
    }

    @Test
    public void showsEverySectionAndTheBannerRow() throws Exception {
        // Sections give 2 excellent, 2 recommend, 2 new, 2 sort-4, 1 room666, 1 room999 and 8 hot
        // anchors, with an empty card room list and two ads.
        HallFakeApi api = HallFakeApi.install()
                .reply("/v2/main", "{\"code\":200,\"data\":{\"excelRecommend\":" + anchors("e", 2) + ",\"recommend\":" + anchors("r", 2)
                        + ",\"newRecommend\":" + anchors("n", 2) + ",\"anchorSort4Data\":" + anchors("f", 2)
                        + ",\"room666\":" + anchors("s", 1) + ",\"room999\":" + anchors("t", 1) + ",\"hot\":" + anchors("h", 8) + "}}")
                .reply("/v2/main/getUseCardRoom", "{\"code\":200,\"data\":{\"useCardRoom\":[]}}")
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[{\"id\":\"a1\"},{\"id\":\"a2\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeHotFragment hot = new HomeHotFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        // Expects 18 rows: 16 single cards (two each of e, r, n and f, plus eight h), one row
        // holding both the 666 and 999 rooms, and one banner row.
        HallFakeApi.await(() -> hot.getAdapter().getData().size() == 18);

        // The trailing "?" counts only the main list request, not /v2/main/getUseCardRoom, which
        // starts with the same path.
        assertEquals(1, api.requestsTo("/v2/main?").size());
        List<?> rows = hot.getAdapter().getData();
        assertEquals(18, rows.size());
        Set<String> names = new HashSet<>();
        for (Object row : rows) {
            HomeInfo info = (HomeInfo) row;
            // Only type 2 rows carry a single anchor, so the room row (9) and the banner row (4)
            // are left out of the name set.
            if (info.getCurrentType() == 2) names.add(info.getAnchorInfo().getNickname());
        }
        assertEquals(new HashSet<>(Arrays.asList("e1", "e2", "r1", "r2", "n1", "n2", "f1", "f2",
                "h1", "h2", "h3", "h4", "h5", "h6", "h7", "h8")), names);
        // The excellent recommendations open the page; the 666/999 rooms share one row.
        assertEquals("e", ((HomeInfo) rows.get(0)).getAnchorInfo().getNickname().substring(0, 1));
        // Row 7 is where this fragment places the shared room row, and row 10 is where it places
        // the banner row; these fixed indexes depend on the fragment's section order.
        HomeInfo rooms = (HomeInfo) rows.get(7);
        assertEquals(9, rooms.getCurrentType());
        Set<String> roomNames = new HashSet<>();
        for (AnchorInfo a : rooms.getAnchorBannerInfo()) roomNames.add(a.getNickname());
        assertEquals(new HashSet<>(Arrays.asList("s1", "t1")), roomNames);
        HomeInfo banner = (HomeInfo) rows.get(10);
        assertEquals(4, banner.getCurrentType());
        assertEquals(2, banner.getBannerInfo().size());
        assertEquals("a1", banner.getBannerInfo().get(0).getId());

        RecyclerView list = hot.requireView().findViewById(R.id.hotRecy);
        // itemLeft of the first child is the left card of the first row, which holds an excellent
        // anchor.
        View card = list.getChildAt(0).findViewById(R.id.itemLeft);
        String shown = ((TextView) card.findViewById(R.id.anchor_name)).getText().toString();
        assertEquals("e", shown.substring(0, 1));
        Touch.tap(card);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // Because names equal rids, the text shown on the card is also the rid the room intent
        // must carry in "mb_anchor" inside its "bundle" extra.
        assertEquals(shown, ((AnchorInfo) room.getBundleExtra("bundle").getParcelable("mb_anchor")).getRid());
    }

    /** An anchor of the 666 room who is also recommended and hot: the page still fills, with that anchor once as a card. */
    @Test
    public void anAnchorIn666RecommendAndHotShowsOnce() throws Exception {
        // Dropping the leading "[" leaves s1's object followed by "]", so replace("]", "," + s1)
        // appends s1 to an array: anchors("r", 2) becomes r1, r2, s1.
        String s1 = anchors("s", 1).substring(1);
        HallFakeApi.install()
                .reply("/v2/main", "{\"code\":200,\"data\":{\"excelRecommend\":" + anchors("e", 4) + ",\"recommend\":" + anchors("r", 2).replace("]", "," + s1)
                        + ",\"newRecommend\":" + anchors("n", 2) + ",\"anchorSort4Data\":" + anchors("f", 2)
                        + ",\"room666\":" + anchors("s", 1) + ",\"room999\":" + anchors("t", 1) + ",\"hot\":" + anchors("h", 6).replace("]", "," + s1) + "}}")
                .reply("/v2/main/getUseCardRoom", "{\"code\":200,\"data\":{\"useCardRoom\":[]}}")
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[{\"id\":\"a1\"},{\"id\":\"a2\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeHotFragment hot = new HomeHotFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        // Expects 19 rows: 17 cards (4 e, 2 r, 2 n, 2 f, 6 h and s1 once), plus the room row and
        // the banner row.
        assertTrue("the list did not fill", HallFakeApi.await(() -> hot.getAdapter().getData().size() == 19));

        List<String> names = new ArrayList<>();
        for (Object row : hot.getAdapter().getData()) {
            HomeInfo info = (HomeInfo) row;
            if (info.getCurrentType() == 2) names.add(info.getAnchorInfo().getNickname());
        }
        assertEquals(new HashSet<>(Arrays.asList("e1", "e2", "e3", "e4", "r1", "r2", "s1", "n1", "n2", "f1", "f2",
                "h1", "h2", "h3", "h4", "h5", "h6")), new HashSet<>(names));
        // Set equality alone would hide a repeat; the count of 17 shows s1 appears as a card once,
        // though it is listed in both recommend and hot.
        assertEquals(17, names.size());
    }

    /** The 交友 sub page (channel 1) with two pinned anchors and an empty hot list, which the hot page leaves out of the bundle: it opens with the two. */
    @Test
    public void friendsSubPageWithPinnedAnchorsAndNoHotListOpens() {
        ArrayList<AnchorInfo> pinned = new ArrayList<>();
        for (String rid : new String[] {"p1", "p2"}) {
            AnchorInfo anchor = new AnchorInfo();
            anchor.setRid(rid);
            anchor.setNickname(rid);
            pinned.add(anchor);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("channelType", 1);
        // Only the pinned list goes in under "table01"; no hot list is put in the bundle, which is
        // the case this test covers.
        bundle.putSerializable("table01", pinned);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", HotAnchorFragment.class).putExtra("bundle", bundle);
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        HotAnchorFragment hotAnchors = (HotAnchorFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        // The fragment's anchorList field is read directly and must hold exactly the two pinned
        // anchors, in order.
        assertEquals(Arrays.asList(pinned.get(0), pinned.get(1)), hotAnchors.anchorList);
        // The list shows anchors two to a row, so two pinned anchors fill one row.
        assertEquals(1, ((ListView) page.findViewById(R.id.lv_hotTable)).getAdapter().getCount()); // one row of two
    }
}
