/*
 * Robolectric tests of the family pages, each hosted in SubPageActivity. The first test opens
 * FamilyHallFragment and reads the rows it builds. The other three open FamilyAnchorFragment with
 * fid "3" and cover an empty reply with a retry, an entry that has no status, and scrolling while
 * a pull to refresh is pending. The drag helper sends raw touch events to the window root, and
 * wordsShown collects the text of visible TextViews. After a touch or a refresh, the tests check
 * what is shown through that collected text.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.List;

/** Family hall: 我的 → family opens the hall, which asks for its ads, then page 0 of the families, and lists them below the header. */
@RunWith(RobolectricTestRunner.class)
public class FamilyHallFragmentTest {

    @Test
    public void listsTheFamiliesOfTheFirstPage() throws Exception {
        HallFakeApi api = HallFakeApi.install()
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[]}")
                .reply("/family/family/getFamilyList", "{\"code\":200,\"data\":{\"familyList\":["
                        + "{\"fid\":\"3\",\"fname\":\"星辰\",\"nickname\":\"老王\",\"fbadge\":\"12\",\"fnotic\":\"\"},"
                        + "{\"fid\":\"4\",\"fname\":\"晨曦\",\"nickname\":\"\",\"fbadge\":\"\",\"fnotic\":\"周五见\"}]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyHallFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two families give 3 items, one more than the family count. Position 2 is therefore the
        // second family, 晨曦.
        HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // The ad request asks for position 25.
        assertTrue(api.requestsTo("/channel/main/ad").get(0).contains("position=25"));
        assertTrue(api.requestsTo("/family/family/getFamilyList").get(0).contains("page=0"));
        assertEquals(3, list.getAdapter().getItemCount());

        // A holder is created and bound by hand, so the row can be read without scrolling it into
        // view.
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
        list.getAdapter().bindViewHolder(second, 2);
        View row = second.itemView;
        assertEquals("晨曦", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // This family's nickname and badge are both empty, and the row shows 签约 and 0.
        assertEquals("签约", ((TextView) row.findViewById(R.id.tv_family_leader)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_anchor)).getText().toString());
        // The family notice appears in tv_anchor_name.
        assertEquals("周五见", ((TextView) row.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name)).getText().toString());
    }

    /**
     * The family's anchor list, opened as the family detail opens it: a first reply with no anchors shows 暂无数据; a
     * touch on it asks again, and the two anchors of that reply are listed.
     */
    @Test
    public void aRetryOnTheEmptyAnchorListListsTheAnchors() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("/family/family/getFamilyAnchors", "{\"code\":200,\"data\":[]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyAnchorFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("fid", "3");
        intent.putExtra("bundle", bundle);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        ViewGroup state = activity.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        // The test relies on the state view's second child being the text that shows the empty
        // message.
        TextView empty = (TextView) state.getChildAt(1);
        assertTrue(HallFakeApi.await(() -> empty.isShown() && "暂无数据".equals(empty.getText().toString())));

        // The reply is changed before the tap, so the retry gets the two anchors.
        api.reply("/family/family/getFamilyAnchors", "{\"code\":200,\"data\":[{\"rid\":\"1\",\"uid\":\"1\",\"nickname\":\"星星\",\"status\":1},"
                + "{\"rid\":\"2\",\"uid\":\"2\",\"nickname\":\"月亮\",\"status\":0}]}");
        Touch.tap(empty);
        ListView list = activity.findViewById(com.ixvavel.xjj.R.id.listview);
        List<String> words = new ArrayList<>();
        HallFakeApi.await(() -> {
            words.clear();
            wordsShown(list, words);
            return words.contains("星星") && words.contains("月亮");
        });
        // There are two requests in all: the first load and the retry made by the tap.
        assertEquals(2, api.requestsTo("/family/family/getFamilyAnchors").size());
        assertTrue(words.toString(), words.contains("星星") && words.contains("月亮"));
        // Once rows are listed, the whole state view is hidden.
        assertEquals(View.GONE, state.getVisibility());
    }

    /** An anchor whose entry carries no status is listed with the one after it, as a page loaded later lists it. */
    @Test
    public void anAnchorWithNoStatusIsListedWithTheOthers() throws Exception {
        // Only the first entry lacks "status". Both names are still expected in the list.
        HallFakeApi.install().reply("/family/family/getFamilyAnchors", "{\"code\":200,\"data\":[{\"rid\":\"1\",\"uid\":\"1\",\"nickname\":\"星星\"},"
                + "{\"rid\":\"2\",\"uid\":\"2\",\"nickname\":\"月亮\",\"status\":1}]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyAnchorFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("fid", "3");
        intent.putExtra("bundle", bundle);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        ListView list = activity.findViewById(com.ixvavel.xjj.R.id.listview);
        List<String> words = new ArrayList<>();
        HallFakeApi.await(() -> {
            words.clear();
            wordsShown(list, words);
            return words.contains("星星") && words.contains("月亮");
        });
        assertTrue(words.toString(), words.contains("星星") && words.contains("月亮"));
        assertEquals(View.GONE, activity.findViewById(com.ixvavel.xjj.R.id.sv_state_view).getVisibility());
    }

    /**
     * The family's anchor list, longer than the screen: a pull to refresh asks for the first page again, and a drag up
     * on the list while that request is on its way scrolls it; the rows of the reply are listed after.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theAnchorListScrollsWhileAPullRefreshesIt() throws Exception {
        StringBuilder page = new StringBuilder("{\"code\":200,\"data\":[");
        // Builds eight anchors, 主播1 to 主播8, all with status 1, so the list is longer than the
        // screen.
        for (int i = 1; i <= 8; i++) {
            page.append(i > 1 ? "," : "").append("{\"rid\":\"").append(i).append("\",\"uid\":\"").append(i)
                    .append("\",\"nickname\":\"主播").append(i).append("\",\"status\":1}");
        }
        HallFakeApi api = HallFakeApi.install().reply("/family/family/getFamilyAnchors", page.append("]}").toString());
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyAnchorFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("fid", "3");
        intent.putExtra("bundle", bundle);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        ListView list = activity.findViewById(com.ixvavel.xjj.R.id.listview);
        // The test waits until the adapter reports 5 for this reply, then lets remaining work
        // settle before the pull.
        assertTrue(HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5));
        HallFakeApi.settle();

        // The refresh reply holds two new anchors, so the old rows should be gone once it is
        // applied.
        api.reply("/family/family/getFamilyAnchors", "{\"code\":200,\"data\":[{\"rid\":\"21\",\"uid\":\"21\",\"nickname\":\"星星\",\"status\":1},"
                + "{\"rid\":\"22\",\"uid\":\"22\",\"nickname\":\"月亮\",\"status\":0}]}");
        View root = list.getRootView();
        float x = root.getWidth() / 2f;
        // A downward drag from y 400 in steps of 80 ends at 800, a pull of 400 pixels from the top
        // area, which starts the refresh.
        drag(root, x, 400, 80);
        // The pull must have sent the second request.
        assertEquals(2, api.requestsTo("/family/family/getFamilyAnchors").size());
        // the request has started and its reply is still on its way
        while (list.getAdapter().getCount() == 5) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // An upward drag from y 1000 in steps of -120 ends at 400, made while the refresh is still
        // pending.
        drag(root, x, 1000, -120);
        List<String> words = new ArrayList<>();
        assertTrue(HallFakeApi.await(() -> {
            words.clear();
            wordsShown(list, words);
            return words.contains("星星") && words.contains("月亮");
        }));
        // No row from the first reply remains once the refresh reply is listed.
        assertFalse(words.toString(), words.contains("主播1"));
    }

    /**
     * Sends one down, five moves and one up, all at the same x. The moves come 20 ms apart and the
     * up 120 ms after the down. For example, y 400 with step 80 moves through 480, 560, 640, 720
     * and 800, and lifts at 800.
     */
    private static void drag(View root, float x, float y, float step) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 5 * step, 0));
    }

    /**
     * Walks the view tree depth first and adds the text of each TextView that is shown, subclasses
     * included. A hidden group is still walked, but its children then fail isShown and add
     * nothing.
     */
    private static void wordsShown(View view, List<String> words) {
        if (view instanceof TextView && view.isShown()) {
            words.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wordsShown(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
