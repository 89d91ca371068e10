/*
 * Tests DiscoveryFragment, the dynamic square feed, opened inside SubPageActivity by passing its
 * class in the CLASSFRAMENT extra. HallFakeApi answers getHallList, and each test changes that
 * reply between steps to script the sequence of pages. The paging test checks the request
 * parameters that HallFakeApi.to records; the other tests read the laid-out rows by their text,
 * the state view, and the comment dialog after the activity is recreated. The voice test plays
 * through the AudioRecordManager singleton and stops it at the end.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.audio.AudioRecordManager;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.DynamicCommentDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Dynamic square feed: paging on from the last dynamic shown, the empty state after a failed load, and the voice
 * pill only on a voice dynamic; the comment sheet outlives a turn of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    /**
     * Builds a successful hall-list reply with one type-1 dynamic per id, whose report_time is the
     * id times ten and whose content is "d" plus the id. For example, page(502) gives dynamicid
     * 502 with report_time 5020, and page() gives an empty data array.
     */
    private static String page(long... ids) {
        StringBuilder data = new StringBuilder();
        for (long id : ids) {
            // The separator is added only once data already holds an item, so there is no leading
            // comma.
            data.append(data.length() == 0 ? "" : ",").append("{\"dynamicid\":").append(id)
                    .append(",\"report_time\":").append(id * 10).append(",\"type\":1,\"content\":\"d").append(id).append("\",\"age\":\"20\",\"info\":{\"uid\":\"9\"}}");
        }
        return "{\"code\":200,\"message\":\"\",\"data\":[" + data + "]}";
    }

    /**
     * The activity's fragments are searched for the feed; if none is a DiscoveryFragment, the test
     * fails here.
     */
    private static DiscoveryFragment openFeed() {
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DiscoveryFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoveryFragment) return (DiscoveryFragment) f;
        }
        throw new AssertionError("no feed page");
    }

    @Test
    public void loadMoreAsksForTheNextPageAfterTheLastDynamicShown() {
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/dynamic/getHallList", page(501, 502));
        DiscoveryFragment feed = openFeed();
        HallFakeApi.await(() -> feed.getAdapter().getItemCount() == 2);
        SmartRefreshLayout refresh = feed.requireView().findViewById(R.id.refresh_layout);

        // The reply is swapped before each load so that the next request gets the next page, first
        // 503 and then an empty page.
        api.reply("/dynamic/dynamic/getHallList", page(503));
        // The load-more callback is called directly, so no scrolling is needed.
        feed.onLoadMore(refresh);
        HallFakeApi.await(() -> feed.getAdapter().getItemCount() == 3);
        api.reply("/dynamic/dynamic/getHallList", page());
        feed.onLoadMore(refresh);
        // The third request is awaited and then settled, so the empty page is fully handled before
        // the final count is read.
        HallFakeApi.await(() -> api.to("/dynamic/dynamic/getHallList").size() == 3);
        HallFakeApi.settle();

        List<HallFakeApi.Sent> sent = api.to("/dynamic/dynamic/getHallList");
        // Trace: the first load asks for page 0; the second asks for page 1 after dynamic 502 with
        // report_time 5020, the last row then shown; the third asks for page 2 after 503. The
        // empty reply leaves three rows.
        assertEquals("0", sent.get(0).params.get("page"));
        assertEquals("1", sent.get(1).params.get("page"));
        assertEquals("502", sent.get(1).params.get("dynamicId"));
        assertEquals("5020", sent.get(1).params.get("report_time"));
        assertEquals("2", sent.get(2).params.get("page"));
        assertEquals("503", sent.get(2).params.get("dynamicId"));
        assertEquals(3, feed.getAdapter().getItemCount());
    }

    @Test
    public void failedFirstLoadShowsTheEmptyFeedPictureAndText() {
        // Code 500 with a message, so the first load fails and no rows exist.
        HallFakeApi.install().reply("/dynamic/dynamic/getHallList", "{\"code\":500,\"message\":\"busy\"}");
        DiscoveryFragment feed = openFeed();
        StateView state = feed.requireView().findViewById(R.id.sv_state_view);
        TextView message = findText(state);
        // Waiting for the text to become visible confirms that the failed load has been handled.
        HallFakeApi.await(() -> message.getVisibility() == View.VISIBLE);

        assertEquals(0, feed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("暂无动态", message.getText().toString());
        assertNotNull(message.getCompoundDrawables()[1]); // the empty-box picture above the text
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onlyTheVoiceDynamicShowsItsPillOnceWithNoDeleteAndTheTapPlaysIt() {
        String clip = "http://cdn.example/v502.mp3";
        // The three dynamics are a type-1 text item, a type-5 voice item with voice_url and
        // voice_duration, and a type-10 item with a shortvideo, in that order.
        HallFakeApi.install().reply("/dynamic/dynamic/getHallList", "{\"code\":200,\"message\":\"\",\"data\":["
                + "{\"dynamicid\":501,\"type\":1,\"content\":\"d501\",\"age\":\"20\",\"sex\":\"2\",\"addtime\":1612108800,"
                + "\"info\":{\"uid\":\"9\",\"nickname\":\"海风\"}},{\"dynamicid\":502,\"type\":5,\"content\":\"d502\",\"age\":\"23\","
                + "\"sex\":\"1\",\"addtime\":1612108800,\"voice_url\":\"" + clip + "\",\"voice_duration\":15,"
                + "\"info\":{\"uid\":\"8\",\"nickname\":\"山雨\"}},{\"dynamicid\":503,\"type\":10,\"content\":\"d503\","
                + "\"addtime\":1612108800,\"shortvideo\":{\"videoid\":\"7\",\"videoUrl\":\"http://cdn.example/v503.mp4\"},"
                + "\"info\":{\"uid\":\"7\",\"nickname\":\"晚霞\"}}]}");
        RecyclerView list = openFeed().requireView().findViewById(R.id.recycler_view);
        // Waiting for all three children makes child indices line up with the order of the data.
        HallFakeApi.await(() -> list.getChildCount() == 3);

        assertEquals(0, words(list.getChildAt(0), "点击试听").size()); // the text dynamic
        View voice = list.getChildAt(1);
        assertEquals(1, words(voice, "点击试听").size());
        assertEquals(1, words(voice, "喜欢").size()); // the row is laid out once
        assertEquals(0, words(voice, "删除").size()); // someone else's clip
        assertEquals(0, words(list.getChildAt(2), "动态在线").size()); // a video dynamic's row is laid out once too
        // The shadow player must have media info registered for a data source before it will
        // accept it; here the clip gets a duration of 15000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(15000, 0));
        Touch.tap(words(voice, "点击试听").get(0));
        assertEquals(clip, AudioRecordManager.INSTANCE.getCurrentPath());
        // AudioRecordManager is a shared singleton, so it is stopped here to keep later tests from
        // inheriting the playing clip.
        AudioRecordManager.INSTANCE.stop();
    }

    /** The comment sheet of a dynamic stays open, with its count, when the screen turns. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theCommentSheetSurvivesTurningTheScreen() {
        // The sheet is opened as this logged-in user.
        UserBase user = new UserBase();
        user.setUid(1003);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        // Only the first dynamic has replynum 3, and the sheet must show that count both before
        // and after the turn. The comment list comes back empty.
        HallFakeApi.install().reply("/dynamic/dynamic/getHallList", "{\"code\":200,\"message\":\"\",\"data\":["
                + "{\"dynamicid\":501,\"type\":1,\"content\":\"d501\",\"age\":\"20\",\"sex\":\"2\",\"addtime\":1612108800,\"replynum\":3,"
                + "\"info\":{\"uid\":\"9\",\"nickname\":\"海风\"}},{\"dynamicid\":502,\"type\":1,\"content\":\"d502\",\"age\":\"23\",\"sex\":\"1\","
                + "\"addtime\":1612108800,\"info\":{\"uid\":\"8\",\"nickname\":\"山雨\"}}]}")
                .reply("/dynamic/comment/getDynamicCommentList", "{\"code\":200,\"message\":\"\",\"data\":[]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DiscoveryFragment.class);
        // The controller is kept because recreate() is called on it later; page.get() then returns
        // the new activity.
        ActivityController<SubPageActivity> page = Robolectric.buildActivity(SubPageActivity.class, intent).setup();
        RecyclerView list = page.get().findViewById(R.id.recycler_view);
        HallFakeApi.await(() -> list.getChildCount() == 2);

        // Tapping the first row's comment count opens the sheet under the tag checked below.
        Touch.tap(list.getChildAt(0).findViewById(R.id.item_dynamic_tv_comment_num));
        HallFakeApi.settle();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("CommentListFragmentDialog"));
        // "+land" adds the landscape qualifier, and recreate() rebuilds the activity, so the sheet
        // must come back through the fragment manager.
        RuntimeEnvironment.setQualifiers("+land");
        page.recreate();
        HallFakeApi.settle();

        DynamicCommentDialog sheet = (DynamicCommentDialog) page.get().getSupportFragmentManager().findFragmentByTag("CommentListFragmentDialog");
        assertEquals("3", ((TextView) sheet.requireDialog().findViewById(R.id.comment_count_tv)).getText().toString());
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT collects every view under the row whose text
     * contains the word, ignoring case, so the size counts how many times the label appears.
     */
    private static List<View> words(View row, String word) {
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /**
     * Returns the first direct child of the state view that is a TextView, or fails if it has
     * none.
     */
    private static TextView findText(StateView state) {
        for (int i = 0; i < state.getChildCount(); i++) {
            if (state.getChildAt(i) instanceof TextView) return (TextView) state.getChildAt(i);
        }
        throw new AssertionError("state view shows no text");
    }
}
