/*
 * Checks the family rank screen end to end. A fake API answers the type-1 family rank request with
 * two families, and SubPageActivity is launched hosting RankFragment. The test then taps the
 * second tab of the pt_indicator strip and waits for the page whose show_type argument is 1 to
 * bind both rows. Finally it checks that only one request went out, and that the second row shows
 * the family's name and its member count.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Family rank (ActivityLauncher.openRank): the 优秀主播榜 tab lists the families the server ranks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FamilyRankFragmentTest {

    @Test
    public void theAnchorTabListsTheRankedFamilies() {
        // The second family has an empty nickname, and the test checks only its fname and
        // membernum, so the row is still expected to show "晨曦" and "/9".
        HallFakeApi api = HallFakeApi.install().reply("getFamilyRank?type=1", "{\"code\":200,\"data\":["
                + "{\"fname\":\"星辰\",\"nickname\":\"老王\",\"anchornum\":\"5\",\"membernum\":\"20\"},"
                + "{\"fname\":\"晨曦\",\"nickname\":\"\",\"anchornum\":\"3\",\"membernum\":\"9\"}]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        // SubPageActivity is told which fragment to host through this extra, so the key must be
        // spelled exactly as it is here.
        intent.putExtra("CLASSFRAMENT", RankFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // The indicator's first child is the strip that holds the tabs, so child 1 of that strip
        // is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pt_indicator)).getChildAt(0);
        assertEquals("优秀主播榜", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab)).getText().toString());

        Touch.tap(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        Fragment page = pageOf(activity, 1);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Both counts are awaited: the adapter count shows the reply was parsed, and the child
        // count shows the rows were laid out, which getChildAt(1) below needs.
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));

        // Exactly one request to this path shows that switching to the tab loaded the page once.
        assertEquals(1, api.requestsTo("getFamilyRank?type=1").size());
        View second = list.getChildAt(1);
        assertEquals("晨曦", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        // The total is written as "/" followed by membernum, so membernum 9 from the reply gives
        // "/9".
        assertEquals("/9", ((TextView) second.findViewById(R.id.tv_total_num)).getText().toString());
    }

    /** The rank's page that asks for the given show type. */
    private static Fragment pageOf(SubPageActivity activity, int showType) {
        // Finds the RankFragment among the activity's fragments, then picks its child page by the
        // "show_type" argument rather than by pager position, so the match holds whatever order
        // the child manager lists pages in; it fails the test if no page matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page.getArguments().getInt("show_type") == showType) return page;
                }
            }
        }
        throw new AssertionError("no rank page");
    }
}
