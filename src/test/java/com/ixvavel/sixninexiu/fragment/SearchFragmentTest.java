/*
 * Opens SearchFragment in SubPageActivity with canned replies for the recommended rooms and for
 * the search path, then types into search_input and clicks search_icon_iv. The tests cover a hit
 * list of two rooms, and a second search after a reply that had no list. They also cover a
 * one-character keyword refused with a toast, and a no-match reply that keeps the recommendations.
 * The last test taps one recommended room twice and checks that RoomUtils holds its room list
 * once.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.os.Looper;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.time.Duration;
import org.robolectric.shadows.ShadowToast;

/** The hall's search button opens SearchFragment in SubPageActivity; a keyword search lists the rooms found. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * One recommended room, enough for the page to build its recommend view.
     */
    private static final String RECOMMEND = "{\"code\":200,\"data\":[{\"rid\":\"9\",\"uid\":\"9\",\"nickname\":\"rec\"}]}";

    /**
     * settle after setup, so the recommend request has finished before the test acts.
     */
    private SubPageActivity open() {
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", SearchFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        HallFakeApi.settle();
        return activity;
    }

    /**
     * Sets the text before clicking the icon. settle lets the reply arrive before the caller reads
     * the list.
     */
    private void search(SubPageActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(keyword);
        activity.findViewById(R.id.search_icon_iv).performClick();
        HallFakeApi.settle();
    }

    @Test
    public void searchListsTheRoomsFound() throws Exception {
        HallFakeApi api = HallFakeApi.install()
                .reply("/channel/search/getRecommendRoom", RECOMMEND)
                .reply("/channel/search", "{\"code\":200,\"data\":{\"count\":2,\"list\":["
                        + "{\"rid\":\"1\",\"uid\":\"1\",\"nickname\":\"star one\"},{\"rid\":\"2\",\"uid\":\"2\",\"nickname\":\"star two\"}]}}");
        SubPageActivity activity = open();
        search(activity, "star");
        ListView list = activity.findViewById(R.id.search_list);
        HallFakeApi.await(() -> list.getVisibility() == View.VISIBLE);

        // The trailing ? keeps getRecommendRoom out of the match, since both paths begin with
        // /channel/search.
        String sent = api.requestsTo("/channel/search?").get(0);
        assertTrue(sent, sent.contains("key=star") && sent.contains("page=0"));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The ListView carries footer views, so the adapter count minus the footers gives the two
        // rooms of the reply.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Results replace the recommend view, which goes to GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.recommend).getVisibility());
    }

    @Test
    public void aSearchAfterAReplyWithoutAListListsTheRoomsFound() throws Exception {
        HallFakeApi api = HallFakeApi.install()
                .reply("/channel/search/getRecommendRoom", RECOMMEND)
                .reply("/channel/search", "{\"code\":200,\"data\":{\"count\":0}}");
        SubPageActivity activity = open();
        search(activity, "star");
        // The reply is replaced after the first search. The second search must still fill the
        // list, even though the first reply had count 0 and no list key.
        api.reply("/channel/search", "{\"code\":200,\"data\":{\"count\":2,\"list\":["
                + "{\"rid\":\"1\",\"uid\":\"1\",\"nickname\":\"star one\"},{\"rid\":\"2\",\"uid\":\"2\",\"nickname\":\"star two\"}]}}");
        search(activity, "star");
        ListView list = activity.findViewById(R.id.search_list);
        HallFakeApi.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);

        // Both searches reach the server, so the reply without a list did not block the second
        // one.
        assertEquals(2, api.requestsTo("/channel/search?").size());
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    @Test
    public void aOneCharacterKeywordIsNotSent() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("/channel/search/getRecommendRoom", RECOMMEND);
        SubPageActivity activity = open();
        // With a single character a toast is shown and no search request goes out.
        search(activity, "s");

        assertEquals(0, api.requestsTo("/channel/search?").size());
        assertEquals("亲，抱歉，搜索关键字需大于一个字哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noMatchSaysSoAndKeepsTheRecommendations() throws Exception {
        // count 0 with empty list and recommend arrays must give the no-match toast, keep
        // recommend visible and leave search_list gone.
        HallFakeApi.install()
                .reply("/channel/search/getRecommendRoom", RECOMMEND)
                .reply("/channel/search", "{\"code\":200,\"data\":{\"count\":0,\"list\":[],\"recommend\":[]}}");
        SubPageActivity activity = open();
        search(activity, "nobody");
        HallFakeApi.await(() -> "您搜索的主播不存在~".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("您搜索的主播不存在~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommend).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_list).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aRecommendedRoomTappedTwiceKeepsTheRoomListOnce() throws Exception {
        // Two recommended rooms, so the room list handed over on a tap has size 2.
        HallFakeApi.install().reply("/channel/search/getRecommendRoom", "{\"code\":200,\"data\":["
                + "{\"rid\":\"9\",\"uid\":\"9\",\"nickname\":\"rec\"},{\"rid\":\"8\",\"uid\":\"8\",\"nickname\":\"rec two\"}]}");
        SubPageActivity activity = open();
        RecyclerView recommend = activity.findViewById(R.id.search_anchor_recy);
        // Runs the main-looper tasks due within 100 ms so that the RecyclerView has bound its view
        // holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Position 1 is the second room, rec two with rid 8.
        Touch.tap(recommend.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemLeft));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // back from the room, past the quick-click window
        Touch.tap(recommend.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemLeft));

        // After two taps the list still holds 2 rooms, not 4, and the position stays at 1, the
        // tapped index.
        assertEquals(2, RoomUtils.anchorList.size());
        assertEquals(1, RoomUtils.anchorPosition);
    }
}
